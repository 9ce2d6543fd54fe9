package com.cyterel.v1.util;

/**
 * Subscriber that only is concerned about the next event.
 */
public abstract class NextSubscriber<T> extends BubbleWrapSubscriber<T> {

    /**
     * Completion and errors are dropped; subclasses that need errors override onError directly.
     */
    @Override
    public final void safeOnCompleted() {
        //ignored
    }

    @Override
    public final void safeOnError(Throwable throwable) {
        //ignored
    }
}
