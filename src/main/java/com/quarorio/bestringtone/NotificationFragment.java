/*
 * Builds the notification tab's tone list. a() inflates the tab layout, fills a new list of title
 * and raw resource pairs, and hands it to a ToneAdapter shown in a vertical RecyclerView. All
 * playback state lives in the adapter; u() and v() each call its release() so a tone that is still
 * sounding stops and its row resets. Because a() rebuilds the list on every call, playing flags
 * from an earlier view are not carried over.
 */
package com.quarorio.bestringtone;

import android.os.Bundle;
import android.support.v4.app.g;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarorio.bestringtone.adapter.ToneAdapter;
import com.quarorio.bestringtone.model.ToneItem;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends g {
    View rootView;
    RecyclerView toneList;
    /**
     * Created in a() and released in u() and v(); it owns this tab's MediaPlayer.
     */
    ToneAdapter toneAdapter;

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false, so inflate returns the tab layout itself, which is what a()
        // returns at the end.
        this.rootView = layoutInflater.inflate(R.layout.tab_view, viewGroup, false);
        // Rows appear in list order: 24 items, each a display title plus a raw audio id that the
        // adapter later passes to MediaPlayer.create.
        List<ToneItem> arrayList = new ArrayList<>();
        arrayList.add(new ToneItem("Notification 1", R.raw.notification_1));
        arrayList.add(new ToneItem("Notification 2", R.raw.notification_2));
        arrayList.add(new ToneItem("Notification 3", R.raw.notification_3));
        arrayList.add(new ToneItem("Notification 4", R.raw.notification_4));
        arrayList.add(new ToneItem("Notification 5", R.raw.notification_5));
        arrayList.add(new ToneItem("Notification 6", R.raw.notification_6));
        arrayList.add(new ToneItem("Notification 7", R.raw.notification_7));
        arrayList.add(new ToneItem("Notification 8", R.raw.notification_8));
        arrayList.add(new ToneItem("Notification 9", R.raw.notification_9));
        arrayList.add(new ToneItem("Notification 10", R.raw.notification_10));
        arrayList.add(new ToneItem("Notification 11", R.raw.notification_11));
        arrayList.add(new ToneItem("Notification 12", R.raw.notification_12));
        arrayList.add(new ToneItem("Notification 13", R.raw.notification_13));
        arrayList.add(new ToneItem("Notification 14", R.raw.notification_14));
        arrayList.add(new ToneItem("Notification 15", R.raw.notification_15));
        arrayList.add(new ToneItem("Notification 16", R.raw.notification_16));
        arrayList.add(new ToneItem("Notification 17", R.raw.notification_17));
        arrayList.add(new ToneItem("Notification 18", R.raw.notification_18));
        arrayList.add(new ToneItem("Notification 19", R.raw.notification_19));
        arrayList.add(new ToneItem("Notification 20", R.raw.notification_20));
        arrayList.add(new ToneItem("Notification 21", R.raw.notification_21));
        arrayList.add(new ToneItem("Notification 22", R.raw.notification_22));
        arrayList.add(new ToneItem("Notification 23", R.raw.notification_23));
        // The 24th entry uses R.raw.notification, the only file here without a number suffix.
        arrayList.add(new ToneItem("Notification 24", R.raw.notification));
        // The adapter keeps this list, not a copy, and flips each item's playing flag as tones
        // start and stop.
        this.toneAdapter = new ToneAdapter(l(), arrayList);
        this.toneList = this.rootView.findViewById(R.id.tuneList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(l(), LinearLayoutManager.VERTICAL, false);
        this.toneList.setLayoutManager(linearLayoutManager);
        // With no item animator, rows redrawn on a play or pause change update in place without
        // animation.
        this.toneList.setItemAnimator(null);
        this.toneList.setAdapter(this.toneAdapter);
        return this.rootView;
    }

    // Lifecycle callbacks: stop any playing tone when the fragment goes away
    @Override
    public void u() {
        super.u();
        // release() marks the current row stopped and frees the player. A second call, such as v()
        // after u(), finds no player and does nothing.
        this.toneAdapter.release();
    }

    @Override
    public void v() {
        super.v();
        this.toneAdapter.release();
    }
}
