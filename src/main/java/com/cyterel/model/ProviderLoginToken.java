/*
 * A typed string token that passes its value to WrappedString.
 */
package com.cyterel.model;

import com.cyterel.model.util.WrappedString;

public class ProviderLoginToken extends WrappedString {

  public ProviderLoginToken(String value) {
    super(value);
  }
}
