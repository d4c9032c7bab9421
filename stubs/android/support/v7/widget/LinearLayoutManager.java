// Stand-in for the support library's LinearLayoutManager: the orientation that RecyclerView's
// stand-in lays its rows out in.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;
    final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored, unlike the real class.
        this.orientation = orientation;
    }
}
