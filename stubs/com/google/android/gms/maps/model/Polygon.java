// Stand-in for Google Maps' Polygon (Maps of Google Play services isn't served): an outline the map
// keeps, until removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final PolygonOptions options;
    private final List<Polygon> owner;

    public Polygon(PolygonOptions options, List<Polygon> owner) {
        this.options = options;
        this.owner = owner;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    public boolean isGeodesic() {
        return options.geodesic;
    }

    public void remove() {
        owner.remove(this);
    }
}
