// Stand-in for the support library's RecyclerView (shrunk names x for ViewHolder, a_2 for
// Adapter): a scrolling list that creates and binds one row per item, with no recycling and no
// animation.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final List<x> holders = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        addView(rows);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        rows.setOrientation(layoutManager.orientation);
    }

    // Rows are never animated here
    public void setItemAnimator(Object itemAnimator) {
    }

    public void setAdapter(a_2 adapter) {
        adapter.recyclerView = this;
        // Binds every row at once, unlike RecyclerView, which binds visible rows at layout.
        for (int position = 0; position < adapter.a(); position++) {
            x holder = adapter.a(rows, 0);
            holders.add(holder);
            rows.addView(holder.itemView);
            bind(adapter, position);
        }
    }

    void bind(a_2 adapter, int position) {
        x holder = holders.get(position);
        holder.position = position;
        adapter.a(holder, position);
    }

    // ViewHolder
    public static class x {
        public final View itemView;
        int position;

        public x(View itemView) {
            this.itemView = itemView;
        }

        // Adapter position
        public int d() {
            return position;
        }
    }

    // Adapter
    public abstract static class a_2 {
        RecyclerView recyclerView;

        // Item count
        public abstract int a();

        // Creates a holder
        public abstract x a(ViewGroup viewGroup, int viewType);

        // Binds a holder
        public abstract void a(x holder, int position);

        // Rebinds the row at position
        public void c(int position) {
            // Rebinds at once, not at the next layout.
            recyclerView.bind(this, position);
        }
    }
}
