/*
 * Unchecked exception that carries only a caller-supplied detail message.
 */
package com.cyterel.app.data.exception;

public class EmptyFileException extends RuntimeException {
    public EmptyFileException(String detailMessage) {
        super(detailMessage);
    }
}
