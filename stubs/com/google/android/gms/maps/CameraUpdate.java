// Stand-in for Google Maps' CameraUpdate (Maps of Google Play services isn't served): a change of
// the camera, worked out from where the camera is and the size of the map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, int widthPx, int heightPx);
}
