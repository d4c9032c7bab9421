// Stand-in for the support library's FragmentPagerAdapter (shrunk name p).
package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.ViewGroup;

public abstract class p {
    private final l fragmentManager;
    private Fragment current;

    public p(l fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    // getItem
    public abstract g a(int position);

    // getCount
    public abstract int b();

    // getPageTitle
    public abstract CharSequence c(int position);

    /**
     * Shows the page at position in container and detaches the page that is left. Each page's
     * fragment stays in the fragment manager under a tag, so a(int) is asked only for a new page.
     */
    public void show(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment page = fragmentManager.manager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
        if (current != null) {
            transaction.detach(current);
        }
        if (page == null) {
            page = a(position);
            transaction.add(container.getId(), page, tag);
        } else {
            transaction.attach(page);
        }
        transaction.commitNow();
        current = page;
    }
}
