/*
 * Unchecked exception that carries only a caller-supplied detail message.
 */
package com.cyterel.app.data.exception;

public class LocalDataNotFoundException extends RuntimeException {
    public LocalDataNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
