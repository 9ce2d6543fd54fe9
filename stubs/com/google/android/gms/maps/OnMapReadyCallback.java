// Stand-in for Google Maps' OnMapReadyCallback (Maps of Google Play services isn't served).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
