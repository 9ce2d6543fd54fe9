// Stand-in for the fused location listener of Google Play services (location of Play services
// isn't served).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
