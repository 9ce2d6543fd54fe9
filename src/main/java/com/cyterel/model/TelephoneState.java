/*
 * Snapshot of the phone's SIM and network country codes, network operator, phone type, SIM state
 * and data activity, serialized to JSON and parcelled. The public create reads each value from
 * Android's TelephonyManager at call time and passes it to the package-private JSON creator. The
 * integers keep the platform constants exactly as TelephonyManager returns them.
 */
package com.cyterel.model;

import android.os.Parcelable;
import android.telephony.TelephonyManager;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.local.CountryCode;
import com.cyterel.model.util.StringUtil;

/**
 * The telephone state.
 */
@AutoParcel
public abstract class TelephoneState implements Parcelable {

  @JsonProperty("sim_country_code")
  public abstract CountryCode simCountryCode();

  @JsonProperty("network_country_code")
  public abstract CountryCode networkCountryCode();

  @JsonProperty("network_operator")
  public abstract String networkOperator();

  @JsonProperty("phone_type")
  public abstract int phoneType();

  @JsonProperty("sim_state")
  public abstract int simState();

  @JsonProperty("data_activity")
  public abstract int dataActivity();

  @JsonCreator
  static TelephoneState create(@JsonProperty("sim_country_code") CountryCode simCountryCode,
                               @JsonProperty("network_country_code") CountryCode networkCountryCode,
                               @JsonProperty("network_operator") String networkOperator,
                               @JsonProperty("phone_type") int phoneType,
                               @JsonProperty("sim_state") int simState,
                               @JsonProperty("data_activity") int dataActivity) {

    return new AutoParcel_TelephoneState(simCountryCode, networkCountryCode, networkOperator, phoneType, simState, dataActivity);
  }

  public static TelephoneState create(TelephonyManager telephonyManager) {

    String simCountryCode = telephonyManager.getSimCountryIso();
    String networkCountryCode = telephonyManager.getNetworkCountryIso();

    // A null or empty ISO string becomes null instead of a CountryCode. The two country arguments
    // produce the same kind of result even though their conditions are written in opposite order:
    // sim tests for empty first, network tests for non-empty first.
    return create(StringUtil.isNullOrEmpty(simCountryCode) ? null : CountryCode.create(simCountryCode),
        !StringUtil.isNullOrEmpty(networkCountryCode) ? CountryCode.create(networkCountryCode) : null,
        telephonyManager.getNetworkOperator(),
        telephonyManager.getPhoneType(),
        telephonyManager.getSimState(),
        telephonyManager.getDataActivity());
  }
}
