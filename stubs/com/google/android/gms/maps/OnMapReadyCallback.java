package com.google.android.gms.maps;

/** Stand-in for the Maps SDK (it needs Google Play services): told when the map can be used. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
