/*
 * Unchecked exception that carries only a caller-supplied detail message.
 */
package com.cyterel.app.data.exception;

public class CannotDeleteReferencedDataException extends RuntimeException {
    public CannotDeleteReferencedDataException(String detailMessage) {
        super(detailMessage);
    }
}
