package com.cyterel.app.data.util;

import rx.Subscription;

/**
 * Ends a subscription that may be null or already ended.
 */
public final class SubscriberUtil {

    private SubscriberUtil() {
    }

    public static void tearDown(Subscription subscription) {
        // Null and already-ended subscriptions are left alone, so calling it repeatedly is
        // harmless.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
