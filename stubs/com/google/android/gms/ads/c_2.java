// Stand-in for the ads library's AdRequest (shrunk name c_2); no ad service is reached.
package com.google.android.gms.ads;

public class c_2 {
    // Builder
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
