package com.cyterel.app.data.util;

import android.os.SystemClock;

import com.cyterel.preferences.ClockInaccuracyTolerance;
import com.cyterel.preferences.LastElapsedRealtime;
import com.cyterel.preferences.LastServerTime;
import com.cyterel.preferences.core.LongLocalSetting;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Calculates if the clock on the phone is inaccurate.
 * <p>
 * This class deals with 2 time sources - the OS system clock, and elapsed realtime.
 * A known server time is reported here along with the elapsed realtime at which it
 * was recorded. Both are used to derive the expected current time.
 */
@Singleton
public class InaccurateClockUtil {
    /**
     * Used when no tolerance has been stored.
     */
    private static final long DEFAULT_TOLERANCE_MS = TimeUnit.HOURS.toMillis(24);

    @LastServerTime
    @Inject LongLocalSetting lastServerTime;

    @LastElapsedRealtime
    @Inject LongLocalSetting lastElapsedRealtime;

    @ClockInaccuracyTolerance
    @Inject LongLocalSetting tolerance;

    @Inject
    public InaccurateClockUtil() {
    }

    public boolean hasInaccurateClock(boolean hasFetchedExchange) {
        long previousServerTime = lastServerTime.get(0L);
        long previousElapsedRealtime = lastElapsedRealtime.get(0L);
        long currentElapsedRealtime = SystemClock.elapsedRealtime();

        // A value of 0 stands for "never set", because stored settings are read with a default of
        // 0. A previous elapsed realtime beyond now means a reboot reset the counter, so the
        // stored pair no longer lines up.
        if (previousServerTime == 0L || previousElapsedRealtime == 0L ||
                previousElapsedRealtime > currentElapsedRealtime) {
            // No usable reference values (missing, or elapsed realtime was reset since).
            return false;
        }

        long systemTime = System.currentTimeMillis();

        // After a fresh exchange the stored server time is taken as current, so no elapsed time is
        // added to it.
        if (!hasFetchedExchange) {
            // Calculate the difference between the current system time and the time expected
            // according to elapsed realtime and last known server time.
            // This difference is deemed inaccurate if it exceeds the tolerance.
            long expectedServerTime = previousServerTime + (currentElapsedRealtime - previousElapsedRealtime);
            return Math.abs(expectedServerTime - systemTime) >= tolerance.get(DEFAULT_TOLERANCE_MS);
        } else {
            // Check if the OS system time differs from the last known server time
            // by more than the acceptable tolerance.
            return Math.abs(previousServerTime - systemTime) >= tolerance.get(DEFAULT_TOLERANCE_MS);
        }
    }

    /**
     * Updates the last known server time.
     *
     * @param serverTimeMS The server time in MS
     */
    public void updateServerTime(long serverTimeMS) {
        // Pair this with updateLastElapsedRealtime taken at the same moment, because
        // hasInaccurateClock combines the two.
        lastServerTime.set(serverTimeMS);
    }

    /**
     * Updates the last known elapsed realtime.
     *
     * @param elapsedRealtime The last received elapsed realtime.
     */
    public void updateLastElapsedRealtime(long elapsedRealtime) {
        lastElapsedRealtime.set(elapsedRealtime);
    }

    /**
     * Updates the clock's inaccuracy tolerance
     */
    public void updateClockTolerance(long tolerance_MS) {
        tolerance.set(tolerance_MS);
    }
}
