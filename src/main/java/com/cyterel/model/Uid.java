package com.cyterel.model;

import auto.parcel.AutoParcel;

/**
 * A UID is a unique identifier expressed as a simple well-formed string.
 */
@AutoParcel
public abstract class Uid extends WrappedStringAutogen {

}
