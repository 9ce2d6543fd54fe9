/*
 * IllegalStateException subclass with no message, cause or extra data.
 */
package com.cyterel.app.data.exception;

public class NotLoggedInException extends IllegalStateException {
}
