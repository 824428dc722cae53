/*
 * Runs the navigation to the connect screen for an InitFragment. While that fragment is still
 * resumed, it hides the soft keyboard through the host MainActivity and then asks the fragment's
 * ActionHost to navigate to "connect".
 */
package app.information;

import androidx.fragment.app.FragmentActivity;

import app.base.ActionHost;

import com.beltetia.mobile.instant.MainActivity;

public final class ConnectRunnable implements Runnable {
    public ConnectRunnable(InitFragment initFragment) {
        fragment = initFragment;
    }

    @Override
    public final void run() {
        InitFragment fragment = this.fragment;
        // Does nothing once the start screen is no longer resumed (left or paused).
        if (fragment.getResumed()) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                // The cast assumes the host is a MainActivity; any other host makes run throw a
                // ClassCastException.
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.hideKeyboard();
            }
            // A null menuConfig skips the navigation, but the keyboard has already been hidden.
            ActionHost actionHost = fragment.menuConfig;
            if (actionHost != null) {
                actionHost.navigateTo("connect");
            }
        }
    }

    public final InitFragment fragment;
}
