/*
 * Unchecked exception built either from a message or by wrapping another throwable.
 */
package com.cyterel.app.data.exception;

public class NotLoggedException extends RuntimeException {
  public NotLoggedException(String message){
    super(message);
  }

  public NotLoggedException(Throwable cause) {
    super(cause);
  }
}
