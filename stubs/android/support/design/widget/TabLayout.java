// Stand-in for the design library's TabLayout: a row of tabs, one per page with its title, that
// selects its page when tapped.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.app.p;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class TabLayout extends LinearLayout {
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        p adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.b(); i++) {
            final int position = i;
            Button tab = new Button(getContext());
            tab.setText(adapter.c(i));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Tabs are direct children here, unlike the real TabLayout.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
