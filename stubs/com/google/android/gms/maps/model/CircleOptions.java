// Stand-in for Google Maps' CircleOptions (Maps of Google Play services isn't served).
package com.google.android.gms.maps.model;

public final class CircleOptions {

    LatLng center;
    double radius;
    /**
     * Stroke color and width default to zero here, not black and 10 as in Google Maps.
     */
    int strokeColor;
    float strokeWidth;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radiusMeters) {
        this.radius = radiusMeters;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }
}
