/*
 * Maps two tab positions to their fragments and titles: 0 is the ringtone list and 1 is the
 * notification list.
 */
package com.quarorio.bestringtone;

import android.support.v4.app.g;
import android.support.v4.app.l;
import android.support.v4.app.p;

public class TabPagerAdapter extends p {
    public TabPagerAdapter(l fragmentManager) {
        super(fragmentManager);
    }

    // Fragment for the given tab
    @Override
    public g a(int position) {
        // Each call builds a new fragment. Positions other than 0 and 1 get null, matching the
        // count of 2 from b().
        if (position == 0) {
            return new RingtoneFragment();
        }
        if (position != 1) {
            return null;
        }
        return new NotificationFragment();
    }

    // Number of tabs
    @Override
    public int b() {
        return 2;
    }

    // Title of the given tab
    @Override
    public CharSequence c(int position) {
        if (position == 0) {
            return "Ringtone";
        }
        if (position != 1) {
            return null;
        }
        return "Notification";
    }
}
