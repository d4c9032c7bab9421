// Stand-in for the support library's ViewPager: shows its adapter's current page, with no swiping
// or animation.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.p;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private p adapter;
    private int currentItem = -1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(p adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public p getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        if (item != currentItem) {
            currentItem = item;
            // Unlike ViewPager, neighboring pages are never kept attached.
            adapter.show(this, item);
        }
    }
}
