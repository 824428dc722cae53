package app.base;

import a.c.a.b.d.m.l.b0;
import a.c.a.b.d.m.l.c0;
import a.c.a.b.d.m.l.d0;
import a.c.a.b.d.m.l.o0;
import a.c.a.b.d.m.l.y;
import a.c.a.b.d.m.l.z;
import a.c.a.b.g.e.u;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;

import java.util.Objects;

/**
 * Runs on the main thread after the settings check passes. It registers the tracker's
 * locationCallback with the tracker's LocationRequest.
 */
public final class LocationSettingsSuccessListener<TResult> implements a.c.a.b.l.e_2 {

    public final LocationTracker tracker;

    public LocationSettingsSuccessListener(LocationTracker locationTracker) {
        super();
        this.tracker = locationTracker;
    }

    @Override
    public void b(Object locationSettingsResponse) {

        String tag = "GeoLocation";
        String message = "All location settings are satisfied.";

        Log.i(tag, message);

        a.c.a.b.h.a_2 client = this.tracker.fusedClient;

        LocationRequest request = this.tracker.locationRequest;
        a.c.a.b.h.b callback = this.tracker.locationCallback;
        // Read on the calling thread. Since this listener runs on the main thread, the listener
        // holder below is built with the main looper.
        Looper looper = Looper.myLooper();

        u internalRequest = new u(
                request,
                u.m,
                null,
                false,
                false,
                false,
                null,
                false,
                false,
                null,
                Long.MAX_VALUE
        );

        if (looper == null) {
            d.t.f_2.k(Looper.myLooper() != null,
                    "Can't create handler inside thread that has not called Looper.prepare()");
            looper = Looper.myLooper();
        }

        String listenerType = a.c.a.b.h.b.class.getSimpleName();
        d.t.f_2.h(callback, "Listener must not be null");
        d.t.f_2.h(looper, "Looper must not be null");
        d.t.f_2.h(listenerType, "Listener type must not be null");
        a.c.a.b.d.m.l.i_2 listenerHolder = new a.c.a.b.d.m.l.i_2<>(looper, callback, listenerType);

        a.c.a.b.h.k unregisterMethod = new a.c.a.b.h.k(client, listenerHolder);

        a.c.a.b.h.i_2 registerListenerMethod = new a.c.a.b.h.i_2(
                client,
                unregisterMethod,
                callback,
                null,
                internalRequest,
                listenerHolder
        );

        // Register method, unregister method and holder are all set here, before the checks that
        // follow require each of them.
        a.c.a.b.d.m.l.l builder = new a.c.a.b.d.m.l.l<>(null);
        builder.a = registerListenerMethod;
        builder.b = unregisterMethod;
        builder.c = listenerHolder;

        d.t.f_2.b(true, "Must set register function");
        d.t.f_2.b(builder.b != null, "Must set unregister function");
        d.t.f_2.b(builder.c != null, "Must set holder");

        // The unregister call is built from the holder's key, so removal targets the same holder
        // that registration uses.
        a.c.a.b.d.m.l.i_2.a_2 key = builder.c.c;
        d.t.f_2.h(key, "Key must not be null");

        a.c.a.b.d.m.l.i_2 builderHolder = builder.c;
        c0 registerCall = new c0(builder, builderHolder, null, true);
        a.c.a.b.d.m.l.o unregisterCall = new d0(builder, key);
        Runnable runnable = b0.b;

        d.t.f_2.h(builderHolder.c, "Listener has already been released.");
        d.t.f_2.h(unregisterCall.a, "Listener has already been released.");

        a.c.a.b.d.m.l.f_2 apiManager = client.h;

        Objects.requireNonNull(apiManager);

        // Nothing listens on this task source. A failed registration is therefore not reported
        // back to the tracker, and updatesRequested stays true.
        a.c.a.b.l.h_2<Void> taskCompletionSource = new a.c.a.b.l.h_2<>();
        o0 taskApiCall = new o0(new z(registerCall, unregisterCall, runnable), taskCompletionSource);

        Handler handler = apiManager.k;

        // Posted to the API manager's handler, like the settings check. This method returns before
        // registration takes effect.
        handler.sendMessage(
                handler.obtainMessage(
                        8,
                        new y(
                                taskApiCall,
                                apiManager.f.get(),
                                client
                        )
                )
        );
    }

}
