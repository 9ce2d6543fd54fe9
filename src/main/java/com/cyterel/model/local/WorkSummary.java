/*
 * Parcelable point summary made of total, bonus and base points, which AutoParcel implements and
 * Jackson reads and writes. One factory takes the three values as given. The other computes them
 * from stub tasks and their remaining captures.
 */
package com.cyterel.model.local;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Place;
import com.cyterel.model.StubItemTask;

import java.util.List;

import auto.parcel.AutoParcel;

/**
 * Unknown JSON keys are ignored, and AutoParcel generates the concrete AutoParcel_WorkSummary
 * class.
 */
@AutoParcel
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class WorkSummary implements Parcelable {

    @JsonProperty("points") public abstract int totalPoints();
    @JsonProperty("bonus_points") public abstract int bonusPoints();
    @JsonProperty("base_points") public abstract int basePoints();

    @JsonCreator
    public static WorkSummary create(@JsonProperty("points") int totalPoints, @JsonProperty("bonus_points") int bonusPoints, @JsonProperty("base_points") int basePoints) {
        return new AutoParcel_WorkSummary(totalPoints, bonusPoints, basePoints);
    }

    public static WorkSummary create(List<StubItemTask> stubTasks, Optional<Place> place) {
        int totalPoints = 0;
        int bonusPoints = 0;
        for (StubItemTask stub : stubTasks) {
            final int goalCaptures = stub.goalCaptures(place);
            final int actualCaptures = stub.restrictions().actualCaptures();
            // Remaining captures drive the points, and the result goes negative when actual
            // captures exceed the goal.
            int remaining = goalCaptures - actualCaptures;
            int pointsPerCapture = stub.metadata().points();
            totalPoints += remaining * pointsPerCapture;

            int bonusPointsPerCapture = stub.metadata().bonusPoints();
            // A goal of 5, an actual of 2, 10 points and 3 bonus leave 3 remaining, adding 30 to
            // the total and 9 to the bonus.
            bonusPoints += remaining * bonusPointsPerCapture;
        }
        // Continuing that example, the base comes to 21.
        int basePoints = totalPoints - bonusPoints;

        WorkSummary summary = new AutoParcel_WorkSummary(totalPoints, bonusPoints, basePoints);
        return summary;
    }
}
