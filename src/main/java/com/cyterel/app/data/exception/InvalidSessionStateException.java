/*
 * Unchecked exception whose message is always the fixed text set here.
 */
package com.cyterel.app.data.exception;

public class InvalidSessionStateException extends RuntimeException {
    public InvalidSessionStateException() {
        super("Invalid session state");
    }
}
