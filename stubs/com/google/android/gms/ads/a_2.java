// Stand-in for the ads library's AdListener (shrunk name a_2).
package com.google.android.gms.ads;

public abstract class a_2 {
    // Called once the ad has loaded
    public abstract void a();
}
