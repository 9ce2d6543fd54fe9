// Stand-in for Google Maps' BitmapDescriptor (Maps of Google Play services isn't served): the image
// a marker shows, by resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
