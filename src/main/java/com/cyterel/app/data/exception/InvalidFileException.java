/*
 * Unchecked exception that carries only a caller-supplied detail message.
 */
package com.cyterel.app.data.exception;

public class InvalidFileException extends RuntimeException {
    public InvalidFileException(String detailMessage) {super(detailMessage);}
}
