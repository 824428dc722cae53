package app.base;

import android.app.Activity;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Stack;

/**
 * The navigation host that shows the screens by tag and that the activity and the screens talk
 * to.
 */
public interface ActionHost {
    /** Tags of the screens shown, oldest first; its bottom is the "NO_FRAGMENT" placeholder. */
    Stack<String> getTagStack();

    String getCurrentTag();

    void setCurrentTag(String tag);

    ToolbarFragment getToolbarFragment();

    void setToolbarFragment(ToolbarFragment fragment);

    FragmentActivity getActivity();

    /** The fragment manager that holds the screens and their back stack. */
    FragmentManager fragmentManager();

    /** Shows the current screen's title in the toolbar. */
    void updateFragmentState();

    /** Has the activity build its options menu again for the current screen. */
    void updateMenu(Activity activity);

    /** Hands a toolbar menu item to the current screen. */
    boolean onMenuItemSelected(MenuItem item);

    /** Hands a permission answer to the current screen. */
    void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /** Shows the screen of the given tag on top of the current one. */
    void navigateTo(String tag);
}
