package com.cyterel.location.util;

import rx.Scheduler;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Runs a piece of work off the calling thread, on the IO scheduler unless another is given.
 */
public final class BackgroundHelper {

    private BackgroundHelper() {
    }

    public static void runIOInBackgroundThread(Runnable runnable) {
        runIOInBackgroundThread(runnable, Schedulers.io());
    }

    public static void runIOInBackgroundThread(final Runnable runnable, Scheduler scheduler) {
        // A new worker per call, ended once the work finishes, so workers do not pile up.
        final Scheduler.Worker worker = scheduler.createWorker();
        worker.schedule(new Action0() {
            @Override
            public void call() {
                try {
                    runnable.run();
                } finally {
                    // Ends the worker even when the runnable throws; the exception still
                    // propagates.
                    worker.unsubscribe();
                }
            }
        });
    }
}
