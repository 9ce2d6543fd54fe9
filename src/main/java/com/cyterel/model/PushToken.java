/*
 * A typed wrapper that stores its string value through the WrappedString constructor.
 */
package com.cyterel.model;

import com.cyterel.model.util.WrappedString;

public class PushToken extends WrappedString {
  public PushToken(String value) {
    super(value);
  }
}
