/*
 * Jackson turns a plain JSON string into a CheckinUid through create, which wraps it in
 * AutoParcel_CheckinUid.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;

public abstract class CheckinUid extends Uid {
    @JsonCreator
    public static CheckinUid create(String uid) { return new AutoParcel_CheckinUid(uid); }
}
