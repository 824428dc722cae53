// Stand-in for Google Play services' fused location provider (a host program of the phone, not on
// this machine): receives the fixes that FusedLocationProviderClient delivers.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
