/*
 * Immutable pair that holds captured observation counts together with total points data.
 */
package com.cyterel.model.local;

import com.cyterel.model.CapturedObservationCounts;
import com.cyterel.model.points.TotalPointsData;

public class PointsAndObservationCounts {
    public final CapturedObservationCounts counts;
    public final TotalPointsData pointsData;

    public PointsAndObservationCounts(CapturedObservationCounts counts, TotalPointsData pointsData) {
        this.counts = counts;
        this.pointsData = pointsData;
    }
}
