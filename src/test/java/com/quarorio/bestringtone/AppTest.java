/*
 * Shared launch and tapping helpers for the Robolectric tests. Before each test it sets how the
 * shadow media player reports tones and records every player created. It then runs MainActivity
 * through create, start and resume. Rows are found inside the tune list of whichever tab is shown.
 */
package com.quarorio.bestringtone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts MainActivity as the launcher does, with every tone known to the host's media player, and
 * taps rows of the tab that is shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void launch() {
        // Every source reports a 250 ms duration and no preparation delay, so a started tone
        // completes once 250 ms of main-looper time pass.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(250, 0));
        // Players are kept in creation order, so players.get(n) is the (n+1)th player made during
        // the test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    ViewGroup rows() {
        // The tune list's only child is the LinearLayout that holds one view per row.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tuneList)).getChildAt(0);
    }

    View row(int position, int viewId) {
        return rows().getChildAt(position).findViewById(viewId);
    }

    void tap(int position, int viewId) {
        row(position, viewId).performClick();
        // Idling the main looper runs work posted by the click, such as ad loads, before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void selectTab(int position) {
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(position).performClick();
    }

    static int drawableOf(View imageView) {
        // Gives the drawable resource the ImageView's current image was created from.
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }
}
