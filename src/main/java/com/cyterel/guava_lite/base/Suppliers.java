package com.cyterel.guava_lite.base;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Factories of {@link Supplier}s.
 */
public final class Suppliers {

    private Suppliers() {
    }

    /**
     * A supplier that calls the delegate once, then hands out that value until the duration has
     * passed since it was taken, when the delegate is called again.
     */
    public static <T> Supplier<T> memoizeWithExpiration(final Supplier<T> delegate, long duration, TimeUnit unit) {
        final long durationMs = unit.toMillis(duration);
        return new Supplier<T>() {
            private T value;
            private long expiresAtMs;
            private boolean taken;

            @Override
            public synchronized T get() {
                // elapsedRealtime does not move with wall-clock changes, so setting the clock
                // neither shortens nor stretches the cache.
                long now = SystemClock.elapsedRealtime();
                // Comparing the difference with 0 stays correct across long overflow. Example: 5
                // minutes from 1,000 ms refreshes at 301,000 ms or later.
                if (!taken || now - expiresAtMs >= 0) {
                    // If the delegate throws, nothing is updated and the next call tries again.
                    value = delegate.get();
                    expiresAtMs = now + durationMs;
                    taken = true;
                }
                return value;
            }
        };
    }
}
