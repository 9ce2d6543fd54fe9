/*
 * IllegalStateException subclass carrying only a caller-supplied detail message.
 */
package com.cyterel.app.data.exception;

public class LocationMockingException extends IllegalStateException {
    public LocationMockingException(String detailMessage) {
        super(detailMessage);
    }
}
