package com.cyterel.v1.imageloading;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Fixed-size pool with a bounded work queue. Tasks that do not fit into the queue
 * are logged and dropped instead of being run.
 */
public class BoundedThreadPoolExecutor extends ThreadPoolExecutor {
  /**
   * Core and maximum pool size are both set to this value, so the pool never grows past four
   * threads and the keep-alive time has no effect on core threads.
   */
  static final int POOL_SIZE  = 4;
  static final int QUEUE_SIZE = 5000;
  public BoundedThreadPoolExecutor() {
    super(POOL_SIZE, POOL_SIZE,
        10, TimeUnit.MINUTES,
        new LinkedBlockingQueue<Runnable>(QUEUE_SIZE),
        new RejectedExecutionHandler() {
          @Override
          public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // The rejected task is only logged and never run, so a caller submitting past the
            // capacity loses that work with no exception.
            Timber.e("Rejecting runnable %s", r.toString());
          }
        });
  }
}
