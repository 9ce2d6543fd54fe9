// Stand-in for Google Maps' CameraUpdateFactory (Maps of Google Play services isn't served).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int widthPx, int heightPx) {
                return new CameraPosition(target, current.zoom);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return newCameraPosition(new CameraPosition(target, zoom));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int widthPx, int heightPx) {
                return position;
            }
        };
    }

    /**
     * Centers the bounds and zooms in as far as they still fit, less the padding on each side.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int paddingPx) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int widthPx, int heightPx) {
                if (widthPx <= 2 * paddingPx || heightPx <= 2 * paddingPx) {
                    throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
                }
                double lngSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-9);
                double latSpan = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-9);
                double zoomLng = Math.log(360.0 * (widthPx - 2 * paddingPx) / (GoogleMap.TILE_PX * lngSpan)) / Math.log(2);
                // Latitude is fitted linearly, like longitude, whereas Google Maps fits bounds in
                // its Mercator projection, so zoom differs away from the equator.
                double zoomLat = Math.log(360.0 * (heightPx - 2 * paddingPx) / (GoogleMap.TILE_PX * latSpan)) / Math.log(2);
                float zoom = (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, Math.min(zoomLng, zoomLat)));
                return new CameraPosition(bounds.getCenter(), zoom);
            }
        };
    }
}
