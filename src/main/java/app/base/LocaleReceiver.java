package app.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Rebuilds its activity when the device language changes, so every text is read again in the new
 * language.
 */
public final class LocaleReceiver extends BroadcastReceiver {
    public Activity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity != null && Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            activity.recreate();
        }
    }
}
