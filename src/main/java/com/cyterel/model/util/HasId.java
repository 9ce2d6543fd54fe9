package com.cyterel.model.util;

/**
 * Implemented by objects that carry a local ID.
 */
@SuppressWarnings("UnusedDeclaration")
public interface HasId{
  /**
   * Takes a primitive, while getId returns a Long that may be null before an ID is set.
   */
  void setId(long id);

  Long getId();
}
