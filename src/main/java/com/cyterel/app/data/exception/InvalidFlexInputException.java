/*
 * Unchecked exception that carries only a caller-supplied detail message.
 */
package com.cyterel.app.data.exception;

public class InvalidFlexInputException extends RuntimeException {
    public InvalidFlexInputException(String detailMessage) {
        super(detailMessage);
    }
}
