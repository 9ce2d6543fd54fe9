/*
 * Unchecked error that ServerErrorHandling returns for unreachable-network failures.
 */
package com.cyterel.app.data.retrofit;

public class NoConnectivityException extends RuntimeException {
    public NoConnectivityException(String detailMessage) {
        super(detailMessage);
    }
}
