/*
 * Measures one stage on the elapsedRealtime clock and reports it as a single event. The elapsed
 * time is appended as a dimension with no Google Analytics slot, so only Amplitude receives it.
 */
package com.cyterel.analytics.util;

import android.os.SystemClock;

import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.CustomDimensionIndex;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Times one piece of work from construction to {@link #stop()}, then tracks the event with the
 * elapsed milliseconds under the given dimension type, beside any dimensions added.
 */
public class TimedStages {

    private final CustomDimensionType latencyType;
    private final EventTracker eventTracker;
    private final PremiseEvent event;
    private final List<CustomDimension> dimensions;
    private final long startMs;

    public TimedStages(CustomDimensionType latencyType, EventTracker eventTracker, PremiseEvent event,
                       CustomDimension... dimensions) {
        this.latencyType = latencyType;
        this.eventTracker = eventTracker;
        this.event = event;
        // Arrays.asList returns a fixed-size view, so copying into an ArrayList is what lets
        // addDimension append.
        this.dimensions = new ArrayList<>(Arrays.asList(dimensions));
        // elapsedRealtime is monotonic and keeps counting through deep sleep, so a change to the
        // wall clock cannot make the result negative or jump.
        this.startMs = SystemClock.elapsedRealtime();
    }

    public void addDimension(CustomDimension dimension) {
        dimensions.add(dimension);
    }

    public void stop() {
        long elapsedMs = SystemClock.elapsedRealtime() - startMs;
        // Works on a copy, so each stop() sends exactly one latency value. Calling stop at 250 ms
        // and again at 400 ms sends two events, reading 250 and 400, both measured from
        // construction.
        List<CustomDimension> all = new ArrayList<>(dimensions);
        all.add(new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, latencyType, String.valueOf(elapsedMs)));
        eventTracker.trackEventWithDimension(event.getEventName(), all.toArray(new CustomDimension[all.size()]));
    }
}
