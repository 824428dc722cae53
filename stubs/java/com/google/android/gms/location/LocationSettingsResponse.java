// Stand-in for Google Play services' location settings check (a host program of the phone, not on
// this machine): the result of a check that passed.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
