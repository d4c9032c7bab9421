/*
 * Holds the views of one tone row from custom_items_layout, looked up once by id so that
 * ToneAdapter's bind() and its click listeners reuse them.
 */
package com.quarorio.bestringtone.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarorio.bestringtone.R;

public class ToneViewHolder extends RecyclerView.x {
    LinearLayout background;
    ImageView moreButton;
    ImageView playButton;
    TextView titleView;

    public ToneViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.titleOfTone);
        playButton = view.findViewById(R.id.playBtn);
        moreButton = view.findViewById(R.id.moreOption);
        background = view.findViewById(R.id.custom_layout_bg);
    }
}
