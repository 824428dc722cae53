package app.base;

import a.c.a.b.d.m.l.k0;
import a.c.a.b.d.m.l.n0;
import a.c.a.b.d.m.l.y;
import a.c.a.b.h.f0;
import a.c.a.b.l.x;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.toast.model.Size2;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.beltetia.mobile.instant.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Wraps the fused location and settings clients for one activity. Updates start only after a
 * settings check passes. The newest fix is kept in lastLocation, and stopping clears it.
 */
public final class LocationTracker {
    public static final Companion companion = new Companion(null);
    public d.l.b.e_2 activity;
    public Location lastLocation;
    public a.c.a.b.h.b locationCallback;
    public LocationRequest locationRequest;
    public boolean updatesRequested;
    public a.c.a.b.h.a_2 fusedClient;
    public a.c.a.b.h.h_2 settingsClient;
    public a.c.a.b.h.d_2 settingsRequest;

    public LocationTracker(d.l.b.e_2 activity, f.g.b.e_2 passed) {
        super();
        this.activity = activity;

        // Starts true when fine location is already granted. In that case stopLocationUpdates
        // calls removal instead of returning early, even if startLocationUpdates never ran.
        this.updatesRequested = d.h.c.a_2.a(
                activity,
                "android.permission.ACCESS_FINE_LOCATION"
        ) == 0;

        a.c.a.b.h.a_2 fusedClient = new a.c.a.b.h.a_2(this.activity);
        this.fusedClient = fusedClient;

        a.c.a.b.h.h_2 settingsClient = new a.c.a.b.h.h_2(this.activity);
        this.settingsClient = settingsClient;

        this.locationCallback = new LocationUpdateCallback(this);

        this.locationRequest = new LocationRequest();

        // The 10000 ms value is written first. Because the flag checked below is still false,
        // 10000 / 6.0 gives a derived 1666 ms. The lines that follow overwrite it with 5000 and
        // set the flag, so the derived value never survives.
        LocationRequest.n(10000L);
        this.locationRequest.c = 10000L;
        if (!this.locationRequest.e) {
            this.locationRequest.d_4 = ((long) (10000L / 6.0));
        }

        LocationRequest.n(5000L);
        this.locationRequest.e = true;
        this.locationRequest.d_4 = 5000L;

        this.locationRequest.b = 100;

        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(this.locationRequest);
        
        a.c.a.b.h.d_2 settingsRequest = new a.c.a.b.h.d_2(locationRequests, false, false, null);

        this.settingsRequest = settingsRequest;
    }

    /**
     * Both coordinates are null until the first fix arrives, after an update with an empty result,
     * and after stopLocationUpdates.
     */
    public final Size2 getLocationData() {
        Size2 data = new Size2();

        Location lastLocation = this.lastLocation;
        data.latitude = lastLocation != null ? Double.valueOf(lastLocation.getLatitude()) : null;

        Location lastLocation2 = this.lastLocation;
        data.longitude = lastLocation2 != null ? Double.valueOf(lastLocation2.getLongitude()) : null;

        return data;
    }

    public final void startLocationUpdates() {
        // Set before the permission check. It stays true even when this call only shows a
        // rationale or asks for permission.
        this.updatesRequested = true;
        boolean locationPermission = d.h.c.a_2.a(
                this.activity,
                "android.permission.ACCESS_FINE_LOCATION"
        ) == 0;

        // With permission, only the settings check runs here. Updates are registered by
        // LocationSettingsSuccessListener once the check passes.
        if (locationPermission) {

            a.c.a.b.d.m.c_2 settingsClient = this.settingsClient;
            a.c.a.b.h.d_2 settingsRequest = this.settingsRequest;
            Objects.requireNonNull(settingsClient);

            // Builds the settings check call and posts it to the client's API manager
            a.c.a.b.d.m.l.n.a_2 callBuilder = new a.c.a.b.d.m.l.n.a_2<>(null);
            callBuilder.a = new f0(settingsRequest);
            d.t.f_2.b(true, "execute parameter required");
            k0 apiCall = new k0(callBuilder, null, true, 0);
            a.c.a.b.l.h_2 taskSource = new a.c.a.b.l.h_2<>();
            a.c.a.b.d.m.l.f_2 apiManager = settingsClient.h;
            a.c.a.b.d.m.l.a_2 apiKey = settingsClient.g;
            Objects.requireNonNull(apiManager);
            n0 taskApiCall = new n0<>(0, apiCall, taskSource, apiKey);
            Handler handler = apiManager.k;
            int instanceId = apiManager.f.get();
            handler.sendMessage(handler.obtainMessage(4, new y(taskApiCall, instanceId, settingsClient)));

            x settingsTask = taskSource.a;

            LocationSettingsSuccessListener settingsSuccessListener = new LocationSettingsSuccessListener(this);

            // Registers the listeners on the main thread, bound to the activity's lifecycle
            Objects.requireNonNull(settingsTask);
            Executor mainExecutor = a.c.a.b.l.i_2.a;
            a.c.a.b.l.s successEntry = new a.c.a.b.l.s<>(mainExecutor, settingsSuccessListener);
            settingsTask.b.b(successEntry);
            x.a_2.j(this.activity).k(successEntry);
            settingsTask.g();

            // On failure, LocationSettingsFailureListener chooses between a resolution intent and
            // a toast, based on the status code.
            LocationSettingsFailureListener settingsFailureListener = new LocationSettingsFailureListener(this);

            a.c.a.b.l.r failureEntry = new a.c.a.b.l.r<>(mainExecutor, settingsFailureListener);
            settingsTask.b.b(failureEntry);
            x.a_2.j(this.activity).k(failureEntry);
            settingsTask.g();

        } else {
            Activity locationActivity = this.activity;

            // True when the user refused before without opting out of further prompts. The
            // rationale snackbar then explains before asking again.
            if (locationActivity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {

                String tag = "GeoLocation";
                String message = "Displaying permission rationale to provide additional context.";

                Log.i(tag, message);

                Activity messageActivity = this.activity;
                PermissionRationaleListener permissionsListener = new PermissionRationaleListener(this);

                View parentView = messageActivity.findViewById(android.R.id.content);

                String locationMessage =
                        messageActivity.getString(R.string.request_permission_location);

                // Walks up from the content view to find a parent the snackbar can attach to
                ViewGroup parent = null;
                // A CoordinatorLayout ends the walk at once, and so does the FrameLayout with the
                // content id. Any other FrameLayout is kept as a fallback while the walk goes on.
                // Starting at the content view, the walk normally stops on its first step.
                while (true) {
                    if (parentView instanceof CoordinatorLayout) {
                        parent = (ViewGroup) parentView;
                        break;
                    }
                    if (parentView instanceof FrameLayout) {
                        if (parentView.getId() == android.R.id.content) {
                            parent = (ViewGroup) parentView;
                            break;
                        }
                        parent = (ViewGroup) parentView;
                    }
                    if (parentView != null) {
                        ViewParent viewParent = parentView.getParent();
                        if (viewParent instanceof View) {
                            parentView = (View) viewParent;
                        } else {
                            parentView = null;
                        }
                    }
                    if (parentView == null) {
                        break;
                    }
                }

                // Reached when no FrameLayout or CoordinatorLayout lies on the path. This includes
                // the case where the content view lookup returned null.
                if (parent == null) {
                    throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                }

                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                TypedArray styleAttributes = context.obtainStyledAttributes(Snackbar.t);
                int styleResourceId = styleAttributes.getResourceId(0, -1);
                int secondStyleResourceId = styleAttributes.getResourceId(1, -1);
                styleAttributes.recycle();

                // The mtrl layout is used only when both style attributes resolve. If either is
                // -1, the design layout is used instead.
                SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate(
                        styleResourceId != -1 && secondStyleResourceId != -1
                                ? R.layout.mtrl_layout_snackbar_include
                                : R.layout.design_layout_snackbar_include,
                        parent, false);
                Snackbar snackbar = new Snackbar(context, parent, snackbarContentLayout, snackbarContentLayout);
                ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(locationMessage);
                snackbar.e = -2;

                String actionText = messageActivity.getString(R.string.action_show);
                TextView actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
                // A null or empty action text hides the action and drops its listener. The
                // snackbar then offers no way to request permission.
                if (!TextUtils.isEmpty(actionText)) {
                    snackbar.s = true;
                    actionView.setVisibility(0);
                    actionView.setText(actionText);
                    actionView.setOnClickListener(new a.c.a.c.y.o(snackbar, permissionsListener));
                } else {
                    actionView.setVisibility(8);
                    actionView.setOnClickListener(null);
                    snackbar.s = false;
                }

                int textColor = messageActivity.getColor(R.color.in_white);
                ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setTextColor(textColor);

                // Hands the snackbar to the snackbar manager for display
                a.c.a.c.y.p snackbarManager = a.c.a.c.y.p.b();
                int duration = snackbar.i();
                a.c.a.c.y.p.b managerCallback = snackbar.n;
                // The current and queued records are read and changed inside this one synchronized
                // block.
                synchronized (snackbarManager.a) {
                    if (snackbarManager.c(managerCallback)) {
                        a.c.a.c.y.p.c_2 currentRecord = snackbarManager.c;
                        currentRecord.b = duration;
                        snackbarManager.b.removeCallbacksAndMessages(currentRecord);
                        snackbarManager.g(snackbarManager.c);
                    } else {
                        if (snackbarManager.d(managerCallback)) {
                            snackbarManager.d.b = duration;
                        } else {
                            snackbarManager.d = new a.c.a.c.y.p.c_2(duration, managerCallback);
                        }
                        a.c.a.c.y.p.c_2 currentRecord = snackbarManager.c;
                        if (currentRecord == null || !snackbarManager.a(currentRecord, 4)) {
                            snackbarManager.c = null;
                            snackbarManager.h();
                        }
                    }
                }

            } else {

                String tag = "GeoLocation";
                String message = "Requesting permission";

                Log.i(tag, message);

                // Request code 34 is also used by PermissionRationaleListener, so both routes
                // report to the activity under the same code.
                d.h.b.a_2.b(
                        this.activity,
                        new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                        34 // location permission request code
                );
            }
        }
    }

    /**
     * Returns early only when updatesRequested is false. The flag itself is cleared by
     * StopUpdatesListener after removal completes, not here.
     */
    public final void stopLocationUpdates() {

        String tag;
        if (!this.updatesRequested) {
            tag = "GeoLocation";
            String message = "stopLocationUpdates: updates never requested, no-op.";

            Log.d(tag, message);
        } else {
            a.c.a.b.h.a_2 fusedClient = this.fusedClient;
            a.c.a.b.h.b locationCallback = this.locationCallback;
            a.c.a.b.l.g_2<Void> stopRequestTask = fusedClient.c(locationCallback);

            StopUpdatesListener stopUpdatesListener = new StopUpdatesListener(this);

            // Registers the completion listener on the main thread, bound to the activity's lifecycle
            x stopTask = (x) stopRequestTask;
            Executor mainExecutor = a.c.a.b.l.i_2.a;
            a.c.a.b.l.o completeEntry = new a.c.a.b.l.o<>(mainExecutor, stopUpdatesListener);
            stopTask.b.b(completeEntry);
            x.a_2.j(this.activity).k(completeEntry);
            stopTask.g();
        }

        // Cleared right away on both paths, without waiting for the removal task to finish.
        this.lastLocation = null;
    }

    /**
     * The single tracker is built by WebviewConnectFactory.INSTANCE on the first init call. The
     * argument of that call is used, and later arguments are ignored.
     */
    public static final class Companion extends LazyValue<LocationTracker, d.l.b.e_2> {

        public Companion(f.g.b.e_2 marker) {
            super(WebviewConnectFactory.INSTANCE);
        }
    }
}
