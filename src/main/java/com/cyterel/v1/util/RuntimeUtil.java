/*
 * Estimates how much heap is left and requests garbage collection when that falls below a
 * threshold.
 */
package com.cyterel.v1.util;

import javax.inject.Inject;

import timber.log.Timber;

public class RuntimeUtil {

    private static final int _10_MB = 1024 * 1024 * 10;

    @Inject
    public RuntimeUtil() {
        super();
    }

    public long getMemoryLeft() {
        long freeSize = _10_MB;
        try {
            Runtime info = Runtime.getRuntime();
            // This is how far the heap can still grow, not the free space inside it: a maximum of
            // 256 MB and a total of 200 MB give 56 MB. If Runtime throws, the 10 MB default is
            // returned.
            freeSize = info.maxMemory() - info.totalMemory();
        } catch (Throwable t) {
            //NOOP
        }
        return freeSize;
    }

    public long freeUpMemory(long desiredAmount) {
        long freeSize = 0L;

        try {
            freeSize = getMemoryLeft();

            // System.gc is only a request, so the value measured again below may be unchanged.
            if (freeSize < desiredAmount) {
                //Try to make room for more memory on heap
                System.gc();
            }
            freeSize = getMemoryLeft();
        } catch (Throwable t) {
            Timber.e(t, "Unable to get free memory");
            System.gc();
        }

        return freeSize;
    }

    public long freeUpMemory() {
        return freeUpMemory(_10_MB);
    }
}
