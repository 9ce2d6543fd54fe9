package com.cyterel.util.exception;

/**
 * Unchecked exception for an upload whose parameters are missing or don't agree.
 */
public class InvalidUploadException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it; the message is the only detail it carries.
     */
    public InvalidUploadException(String detailMessage) {super(detailMessage);}
}
