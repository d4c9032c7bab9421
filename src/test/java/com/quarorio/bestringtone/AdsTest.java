/*
 * Checks when interstitial ads appear. Each test starts from AppTest's launched activity and taps
 * rows to play tones and open the more dialog. It then counts the interstitial dialogs shown so
 * far. The ad preferences, and in one case the connection, are switched between taps.
 */
package com.quarorio.bestringtone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Interstitials: on every ninth play and every second opening of the dialog, only with a
 * connection, "ads" saved as "true" and "interstitial_ads" saved.
 */
public class AdsTest extends AppTest {
    // Interstitials for R.string.full_ads shown so far
    int adsShown() {
        // Showing an interstitial opens an AlertDialog whose message is "An ad for " plus the ad
        // unit id, so matching this message counts only dialogs for the full_ads unit.
        String message = "An ad for " + activity.getString(R.string.full_ads);
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                count++;
            }
        }
        return count;
    }

    // Nine plays, then two openings of the dialog
    void playNineAndOpenTwice(int firstRow) {
        // Nine distinct rows, from firstRow to firstRow + 8, so each tap starts a new play.
        for (int i = firstRow; i < firstRow + 9; i++) {
            tap(i, R.id.playBtn);
        }
        tap(0, R.id.moreOption);
        tap(0, R.id.moreOption);
    }

    @Test
    public void ninthPlayAndSecondDialogShowAnInterstitial() {
        PreferenceHelper.savePreference(activity, "ads", "true");
        PreferenceHelper.savePreference(activity, "interstitial_ads", "true");
        // Rows 0 to 7 make eight plays, one short of the ninth that brings the first ad.
        for (int i = 0; i < 8; i++) {
            tap(i, R.id.playBtn);
        }
        assertEquals(0, adsShown());
        tap(8, R.id.playBtn);
        assertEquals(1, adsShown());
        tap(0, R.id.moreOption);
        assertEquals(1, adsShown());
        tap(0, R.id.moreOption);
        assertEquals(2, adsShown());
    }

    @Test
    public void noInterstitialWithoutAdsSavedOrWithoutAConnection() {
        // Nothing is saved yet, so even with a connection no ad may show.
        playNineAndOpenTwice(0);
        assertEquals(0, adsShown());
        PreferenceHelper.savePreference(activity, "ads", "true");
        PreferenceHelper.savePreference(activity, "interstitial_ads", "true");
        // With no active network info, NetworkUtil.isConnected returns false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Starting at row 9 makes plays 10 to 18 and openings 3 and 4. The 18th play and the 4th
        // opening land on the ad points again, so only the missing connection can keep the count
        // at 0.
        playNineAndOpenTwice(9);
        assertEquals(0, adsShown());
    }
}
