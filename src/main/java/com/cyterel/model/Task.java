/*
 * Base class for tasks that reports each instance's runtime class as its Jackson type id.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonTypeId;
import com.cyterel.model.util.LocallyPersistedObject;

public class Task extends LocallyPersistedObject {

  @JsonTypeId
  public Class _type() {
    return getClass();
  }
}
