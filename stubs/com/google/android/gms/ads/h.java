// Stand-in for the ads library's InterstitialAd (shrunk name h). No ad service is reached: loading
// finishes later on the main thread, and showing opens a plain dialog that the user can close.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    private final Context context;
    private String adUnitId;
    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
        this.context = context;
    }

    // Sets the ad unit
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Loads
    public void a(c_2 adRequest) {
        // Loading never fails here, unlike InterstitialAd, whose load can fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    // Sets the listener
    public void a(a_2 listener) {
        this.listener = listener;
    }

    // Whether it has loaded
    public boolean a() {
        return loaded;
    }

    // Shows it
    public void b() {
        new AlertDialog.Builder(context).setTitle("Ad").setMessage("An ad for " + adUnitId)
                .setPositiveButton("Close", null).show();
    }
}
