package com.cyterel.model;

import com.cyterel.model.util.WrappedString;

/**
 * A string wrapping the URL of an App Server
 */
public class AppServerUrl extends WrappedString {
  /**
   * A distinct type, so a server URL cannot be passed as another wrapped string.
   */
  public AppServerUrl(String string) {
    super(string);
  }
}
