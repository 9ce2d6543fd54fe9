/*
 * Subscriber base whose completion and error handling only unsubscribe; both are final, so
 * subclasses supply just the next-value handling.
 */
package com.cyterel.v1.util;

public abstract class UnsubscribingNextSubscriber<T> extends BubbleWrapSubscriber<T> {
    @Override
    final public void safeOnCompleted() {
        unsubscribe();
    }

    @Override
    final public void safeOnError(Throwable throwable) {
        unsubscribe();
    }
}
