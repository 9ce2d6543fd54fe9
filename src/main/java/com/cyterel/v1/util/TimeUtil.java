/*
 * Formats how long ago a timestamp was as localized text, naming only the largest whole unit from
 * days down to seconds and then the localized past-time word. Differences under one second, and
 * timestamps in the future, yield the localized current-time text instead. The two fixed strings
 * are read once at construction, while unit names are fetched on every call.
 */
package com.cyterel.v1.util;

import android.content.res.Resources;

import com.cyterel.v1.R;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TimeUtil {
    final private String currentTimeString;
    final private String pastTimeString;
    private final Resources resources;

    @Inject
    public TimeUtil(Resources resource) {
        this.currentTimeString = resource.getString(R.string.current_time);
        this.pastTimeString = resource.getString(R.string.past_time);
        this.resources = resource;
    }

    /**
     * Returns the time difference from the past to now, in a localized description using the
     * largest non-zero unit, e.g.
     *
     * 5 days past
     * or
     * 1 day past
     * @param timestampInMilliseconds a past point in time, in epoch milliseconds
     * @return the localized description
     */
    public String textOfTimeDifferenceToNow(long timestampInMilliseconds) {
        long now = System.currentTimeMillis();
        return textFromMillisDifference(now - timestampInMilliseconds, TimeUnit.DAYS, TimeUnit.SECONDS);
    }

    /**
     * Walks TimeUnit downward from startingTimeUnit and stops at the first unit with a non-zero
     * truncated count, or at lowestTimeUnit. Example: 90,000 ms gives 0 days, then 0 hours, then 1
     * minute, so the result is 1, the minutes word and the past string.
     */
    private String textFromMillisDifference(long milliseconds, TimeUnit startingTimeUnit, TimeUnit lowestTimeUnit) {
        StringBuilder res = new StringBuilder();
        TimeUnit current = startingTimeUnit;

        while (milliseconds > 0) {
            long temp = current.convert(milliseconds, TimeUnit.MILLISECONDS);

            if (temp > 0) {
                res.append(temp)
                        .append(" ")
                        .append(getLocalizeTimeUnit(current));
                // For a count of exactly 1, the unit word loses its last character.
                if (temp < 2) res.deleteCharAt(res.length() - 1);
                break;
            }
            else {
                if (current == lowestTimeUnit) break;
                // TimeUnit constants are declared from NANOSECONDS up to DAYS, so ordinal minus
                // one is the next smaller unit.
                current = TimeUnit.values()[current.ordinal()-1];
            }
        }

        if (res.length() > 0) {
            res.append(" ").append(pastTimeString);
        }
        else {
            res.append(currentTimeString);
        }

        return res.toString();
    }

    private String getLocalizeTimeUnit(TimeUnit unit) {
        // Any unit other than the four handled below maps to an empty string.
        String res = "";
        switch(unit) {
            case DAYS: {
                res = resources.getString(R.string.days);
                break;
            }
            case HOURS: {
                res = resources.getString(R.string.hours);
                break;
            }
            case MINUTES: {
                res = resources.getString(R.string.minutes);
                break;
            }
            case SECONDS: {
                res = resources.getString(R.string.seconds);
                break;
            }
        }
        return res;
    }
}
