package app.information;

import app.base.ActionHost;

import com.beltetia.mobile.instant.MainActivity;

import java.io.Serializable;

public final class ConnectRunnable implements Runnable {
    public ConnectRunnable(InitFragment initFragment) {
        fragment = initFragment;
    }

    @Override
    public final void run() {
        int defaultIndex = Constants.DEFAULT_INDEX;
        InitFragment fragment = this.fragment;
        // Does nothing while the fragment's resumed flag is set.
        if (!fragment.resumed) {
            d.l.b.e_2 activity = fragment.y();
            // Without an activity the keyboard is left alone, but the action is still dispatched.
            if (activity != null) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.hideKeyboard();
            }
            ActionHost actionHost = fragment.menuConfig;
            if (actionHost != null) {
                // Dispatches "connect" with an empty argument array.
                ActionHost.dispatchAction(actionHost, "connect", new Serializable[0], null, 4, null);
            }
        }
    }

    public final InitFragment fragment;
}
