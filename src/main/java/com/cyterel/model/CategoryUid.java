/*
 * Jackson builds a CategoryUid from a plain JSON string through create, which wraps that string in
 * AutoParcel_CategoryUid.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;

public abstract class CategoryUid extends Uid {
    @JsonCreator
    public static CategoryUid create(String uid) { return new AutoParcel_CategoryUid(uid); }
}
