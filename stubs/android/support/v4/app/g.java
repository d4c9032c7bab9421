// Stand-in for the support library's Fragment (shrunk name g), on the platform's android.app.Fragment.
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class g extends android.app.Fragment {
    // onCreateView
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return null;
    }

    // onDestroyView
    public void u() {
    }

    // onDestroy
    public void v() {
    }

    // The fragment's context
    public Context l() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return a(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        u();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        v();
    }
}
