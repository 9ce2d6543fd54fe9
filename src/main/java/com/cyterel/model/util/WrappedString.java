package com.cyterel.model.util;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A simple wrapper for strings, serialized by Jackson as the plain string value.
 */
public abstract class WrappedString{

  public WrappedString(String base){
    this.base = base;
  }

  private final String base;

  /**
   * Jackson writes the wrapper as the bare string.
   */
  @JsonValue
  @Override
  public String toString(){
    return base;
  }

  @Override
  @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
  public boolean equals(Object o){
    final boolean isEq;
    if(o == this){
      isEq = true;
    }else if(o == null || o.getClass() != this.getClass()){
      isEq = false;
    }else {
      // Instances of different subclasses are never equal, even with the same text; a null base
      // throws here.
      isEq = base.equals(((WrappedString) o).base);
    }

    return isEq;
  }

  @Override
  public int hashCode(){
    // A null base throws here.
    return base.hashCode();
  }

  /**
   * Returns the wrapped string, or defaultValue when the wrapper is null.
   */
  @JsonIgnore
  public static String toStringOrDefaultValue(
      final WrappedString str,
      final String defaultValue
  ){
    // Returns defaultValue only when str is null; a wrapper around null still returns null.
    return str != null ? str.toString() : defaultValue;
  }

}
