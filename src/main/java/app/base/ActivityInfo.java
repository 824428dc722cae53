package app.base;

import android.app.Activity;

/**
 * Immutable pair of an activity and whether the permission rationale was shown.
 */
public final class ActivityInfo {

    public final boolean rationaleShown;
    public final Activity activity;

    public ActivityInfo(Activity activity, boolean isRationaleShown) {
        this.activity = activity;
        this.rationaleShown = isRationaleShown;
    }
}
