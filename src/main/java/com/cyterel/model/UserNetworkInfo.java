/*
 * Immutable, parcelable pair describing a network connection: the broad connection type and the
 * phone network subtype, serialised as network_type and network_type_phone.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class UserNetworkInfo implements Parcelable {

    @JsonCreator
    public static UserNetworkInfo create(@JsonProperty("network_type") InternetConnection type,
        @JsonProperty("network_type_phone") NetworkSubType phoneNetworkType) {
        return new AutoParcel_UserNetworkInfo(type, phoneNetworkType);
    }

    @JsonProperty("network_type")
    public abstract InternetConnection internetConnection();

    @JsonProperty("network_type_phone")
    public abstract NetworkSubType networkSubType();
}
