/*
 * Immutable wrapper around an Android Uri that is both Parcelable and serializable by Jackson.
 * JSON and Parcel both use the URI's string form: toString is the JSON value and is what
 * writeToParcel writes. The String constructor parses that form back, both as Jackson's creator
 * and when CREATOR rebuilds from a Parcel. Equality and hashing delegate to the wrapped Uri, and
 * only objects of exactly the same class compare equal.
 */
package com.cyterel.model.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonValue;

public class WrappedUri implements Parcelable{

  public static final Creator<WrappedUri> CREATOR = new Creator<WrappedUri>(){
    @Override
    public WrappedUri createFromParcel(Parcel parcel){
      return new WrappedUri(parcel.readString());
    }

    @Override
    public WrappedUri[] newArray(int i){
      return new WrappedUri[i];
    }
  };
  @JsonIgnore
  private final Uri base;

  public WrappedUri(Uri base){
    this.base = base;
  }

  @SuppressWarnings("unused") // Used by Jackson
  @JsonCreator
  public WrappedUri(String base){
    this.base = Uri.parse(base);
  }

  @JsonIgnore
  public Uri getUri(){
    return base;
  }

  @Override
  @JsonValue
  public String toString(){
    return base.toString();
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
      isEq = base.equals(((WrappedUri) o).base);
    }

    return isEq;
  }

  @Override
  public int hashCode(){
    return base.hashCode();
  }

  @Override
  public int describeContents(){
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i){
    parcel.writeString(toString());
  }
}
