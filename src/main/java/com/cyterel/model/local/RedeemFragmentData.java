/*
 * Immutable bundle of server config, worker profile and points with observation counts, all passed
 * together as one object.
 */
package com.cyterel.model.local;

import com.cyterel.model.ServerConfig;
import com.cyterel.model.WorkerProfile;

public class RedeemFragmentData {
    public final ServerConfig serverConfig;
    public final PointsAndObservationCounts pointsAndObservationCounts;
    public final WorkerProfile workerProfile;

    /**
     * The constructor takes the profile second and the counts last, which differs from the order
     * the fields are declared in.
     */
    public RedeemFragmentData(ServerConfig serverConfig, WorkerProfile workerProfile, PointsAndObservationCounts pointsAndObservationCounts) {
        this.serverConfig = serverConfig;
        this.workerProfile = workerProfile;
        this.pointsAndObservationCounts = pointsAndObservationCounts;
    }
}
