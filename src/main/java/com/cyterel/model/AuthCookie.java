package com.cyterel.model;

import com.cyterel.model.util.WrappedString;

/**
 * A string wrapping the authentication cookie.
 */
public class AuthCookie extends WrappedString {
  /**
   * A distinct type, so the cookie cannot be passed as another wrapped string.
   */
  public AuthCookie(String string) {
    super(string);
  }
}
