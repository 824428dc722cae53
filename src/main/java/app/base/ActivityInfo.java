package app.base;

import android.app.Activity;

/**
 * Immutable pair of an activity and whether its progress bar is to be shown.
 */
public final class ActivityInfo {

    public final boolean loading;
    public final Activity activity;

    public ActivityInfo(Activity activity, boolean isLoading) {
        this.activity = activity;
        this.loading = isLoading;
    }
}
