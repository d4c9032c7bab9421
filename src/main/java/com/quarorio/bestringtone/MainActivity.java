package com.quarorio.bestringtone;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.l;
import android.support.v4.view.ViewPager;

/**
 * Launcher: the Ringtone and Notification tabs over a pager of TabPagerAdapter's fragments.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.pager);
        // This must come before setupWithViewPager, which reads the tab titles from this adapter.
        // l hands the adapter the platform fragment manager.
        viewPager.setAdapter(new TabPagerAdapter(new l(getFragmentManager())));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        // ToneAdapter checks this permission before it sets a tone
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below M, the permission is granted at install, so only M and later ask at run time.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}
