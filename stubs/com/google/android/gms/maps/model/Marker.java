// Stand-in for Google Maps' Marker (Maps of Google Play services isn't served): a pin the map
// keeps, until removed.
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private final java.util.List<Marker> owner;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, java.util.List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void showInfoWindow() {
        // Only sets the flag; Google Maps also draws the window.
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        owner.remove(this);
    }
}
