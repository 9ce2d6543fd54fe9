package com.cyterel.model.util;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * All objects persisted with Premise
 * that maintain a local DB ID can extend this.
 */
public class LocallyPersistedObject implements HasId{

  /**
   * Left out of JSON; stays null until the object is stored locally.
   */
  @SuppressWarnings("CanBeFinal")
  @JsonIgnore
  public Long _id;

  @JsonIgnore
  @Override
  public void setId(long id){
    _id = id;
  }

  @JsonIgnore
  @Override
  public Long getId(){
    return _id;
  }
}
