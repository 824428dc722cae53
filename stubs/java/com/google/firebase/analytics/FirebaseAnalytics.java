// Stand-in for Firebase Analytics (an analytics service, not reachable from this machine): one
// instance per application that keeps whether collection is enabled.
package com.google.firebase.analytics;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public final class FirebaseAnalytics {
    private static final Map<Context, FirebaseAnalytics> instances = new WeakHashMap<>();

    private volatile boolean analyticsCollectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        return instances.computeIfAbsent(context.getApplicationContext(), app -> new FirebaseAnalytics());
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        analyticsCollectionEnabled = enabled;
    }

    public boolean isAnalyticsCollectionEnabled() {
        return analyticsCollectionEnabled;
    }
}
