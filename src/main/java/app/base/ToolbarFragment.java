/*
 * Base fragment that describes the host's toolbar. Subclasses supply the title (as text or a
 * resource id), the menu items, the navigation icon mode, the action-bar flags and the
 * orientation. Creating the view refreshes the activity's options menu and applies that
 * orientation.
 */
package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beltetia.mobile.instant.MainActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ToolbarFragment extends Fragment {
    /**
     * Public and never assigned in this class.
     */
    public ActionHost menuConfig;

    public boolean showsOptionsMenu() { return true;}

    @Nullable
    public abstract String getTitle();

    @Nullable
    public abstract Integer getTitleResId();

    public abstract void prepareMenu(@NotNull Menu menuResourceId);

    public abstract MainActivity.NavIconMode getNavigationItem();

    /**
     * Subclasses override this to change the action-bar flags; the base returns a fixed value.
     */
    public int getActionBarFlags() {
        return 16;
    }
    /*
    The orientation requested for the activity while this fragment is shown.
     */
    public int getRequestedOrientation() {
        return android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
    /**
     * Refreshes the activity's options menu and applies {@link #getRequestedOrientation()}.
     */
    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getActivity() is null while the fragment is detached, and each step is skipped then.
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        Activity orientationActivity = this.getActivity();
        if (orientationActivity != null) {
            orientationActivity.setRequestedOrientation(this.getRequestedOrientation());
        }
        // The base creates no view of its own; subclasses that call super keep the menu and
        // orientation side effects and supply the view.
        return null;
    }

}
