/*
 * Checks the launched screen. It covers the two tabs and their rows, the play button's icon, and
 * which player a tap starts or ends. It also covers what happens to a playing tone when its tab or
 * the activity goes away. Player states are read through AppTest's creation-ordered players list,
 * so each assertion's index follows from how many plays came before it.
 */
package com.quarorio.bestringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;

/**
 * The start: both tabs, their tone lists, playback one tone at a time, and release on leaving.
 */
public class MainActivityTest extends AppTest {
    String title(int position) {
        return ((TextView) row(position, R.id.titleOfTone)).getText().toString();
    }

    @Test
    public void launchShowsBothTabsWithTheRingtoneTab() {
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Ringtone", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Notification", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The pager holds only the shown page's fragment, so on launch that is the first page.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.pager) instanceof RingtoneFragment);
        // The launch asks for storage permission, which ToneSetterTest later grants or denies.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void ringtoneTabListsItsTonesInOrder() {
        // Rows are listed in a fixed order, so rows 0, 29 and 35 have known titles.
        assertEquals(36, rows().getChildCount());
        assertEquals("Alan Walker - Fade", title(0));
        assertEquals("Best Ringtone", title(29));
        assertEquals("Xiaomi Remix", title(35));
        TextView firstTitle = (TextView) row(0, R.id.titleOfTone);
        // Titles use the font bundled under assets at fonts/sang.ttf.
        assertEquals("fonts/sang.ttf", shadowOf(firstTitle.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(R.drawable.ic_play, drawableOf(row(0, R.id.playBtn)));
        assertEquals(R.drawable.ic_more, drawableOf(row(0, R.id.moreOption)));
    }

    @Test
    public void notificationTabListsItsTones() {
        selectTab(1);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.pager) instanceof NotificationFragment);
        assertEquals(24, rows().getChildCount());
        assertEquals("Notification 1", title(0));
        assertEquals("Notification 24", title(23));
    }

    @Test
    public void playStopsAndSwitchesOneToneAtATime() {
        // The first play creates players[0], and the icon switches to pause.
        tap(0, R.id.playBtn);
        assertEquals(R.drawable.ic_pause, drawableOf(row(0, R.id.playBtn)));
        assertEquals(State.STARTED, players.get(0).getState());
        // Tapping the playing row again stops it and releases its player, which is the END state.
        tap(0, R.id.playBtn);
        assertEquals(R.drawable.ic_play, drawableOf(row(0, R.id.playBtn)));
        assertEquals(State.END, players.get(0).getState());

        // Replaying row 0 creates players[1]. Tapping row 1 then ends players[1], creates
        // players[2] and resets row 0's icon.
        tap(0, R.id.playBtn);
        tap(1, R.id.playBtn);
        assertEquals(R.drawable.ic_play, drawableOf(row(0, R.id.playBtn)));
        assertEquals(R.drawable.ic_pause, drawableOf(row(1, R.id.playBtn)));
        assertEquals(State.END, players.get(1).getState());
        assertEquals(State.STARTED, players.get(2).getState());

        // A tone that ends by itself shows play again, and a tap plays it anew
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // 300 ms is past the 250 ms duration from AppTest, so players[2] has completed and row 1
        // shows play.
        assertEquals(R.drawable.ic_play, drawableOf(row(1, R.id.playBtn)));
        // A completed tone is not resumed: the tap creates a fourth player, players[3].
        tap(1, R.id.playBtn);
        assertEquals(R.drawable.ic_pause, drawableOf(row(1, R.id.playBtn)));
        assertEquals(State.STARTED, players.get(3).getState());
    }

    @Test
    public void leavingATabOrClosingTheAppFreesThePlayer() {
        tap(0, R.id.playBtn);
        // Kept before the switch, because afterwards rows() finds the Notification tab's rows
        // instead.
        View playButton = row(0, R.id.playBtn);
        selectTab(1);
        // Leaving the tab detaches its fragment, and the playing player must end with it.
        assertEquals(State.END, players.get(0).getState());
        assertEquals(R.drawable.ic_play, drawableOf(playButton));

        // The Notification tab is now shown, so this plays its row 2 and creates players[1].
        tap(2, R.id.playBtn);
        playButton = row(2, R.id.playBtn);
        // Taking the activity through pause, stop and destroy must also end the playing player and
        // reset its icon.
        controller.pause().stop().destroy();
        assertEquals(State.END, players.get(1).getState());
        assertEquals(R.drawable.ic_play, drawableOf(playButton));
    }
}
