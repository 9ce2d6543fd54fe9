/*
 * Immutable snapshot of telephony readings: SIM and network country codes, a network operator
 * string, and three integer codes for phone type, SIM state and data activity. It turns into JSON
 * through the annotated accessors and moves between components through a Parcel, where writing and
 * reading must follow the same six-field order. The reference fields accept null, and equals and
 * hashCode treat null as a value in its own right.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.local.CountryCode;

@SuppressWarnings({"unchecked", "deprecation"})
final class AutoParcel_TelephoneState extends TelephoneState {

  // Lets Android rebuild instances from a Parcel by handing off to the private Parcel constructor.
  public static final Parcelable.Creator<AutoParcel_TelephoneState> CREATOR = new Parcelable.Creator<AutoParcel_TelephoneState>() {

    @Override
    public AutoParcel_TelephoneState createFromParcel(Parcel in) {
      return new AutoParcel_TelephoneState(in);
    }

    @Override
    public AutoParcel_TelephoneState[] newArray(int size) {
      return new AutoParcel_TelephoneState[size];
    }

  };

  private static final ClassLoader CL = AutoParcel_TelephoneState.class.getClassLoader();

  private final CountryCode simCountryCode;
  private final CountryCode networkCountryCode;
  private final String networkOperator;
  private final int phoneType;
  private final int simState;
  private final int dataActivity;

  // No argument is checked, so simCountryCode, networkCountryCode and networkOperator may each be
  // null. The int codes are stored without range checks.
  AutoParcel_TelephoneState(
      CountryCode simCountryCode,
      CountryCode networkCountryCode,
      String networkOperator,
      int phoneType,
      int simState,
      int dataActivity) {
    this.simCountryCode = simCountryCode;
    this.networkCountryCode = networkCountryCode;
    this.networkOperator = networkOperator;
    this.phoneType = phoneType;
    this.simState = simState;
    this.dataActivity = dataActivity;
  }

  @JsonProperty("sim_country_code")
  @Override 
  public CountryCode simCountryCode() {
    return simCountryCode;
  }

  @JsonProperty("network_country_code")
  @Override 
  public CountryCode networkCountryCode() {
    return networkCountryCode;
  }

  @JsonProperty("network_operator")
  @Override 
  public String networkOperator() {
    return networkOperator;
  }

  @JsonProperty("phone_type")
  @Override 
  public int phoneType() {
    return phoneType;
  }

  @JsonProperty("sim_state")
  @Override 
  public int simState() {
    return simState;
  }

  @JsonProperty("data_activity")
  @Override 
  public int dataActivity() {
    return dataActivity;
  }

  @Override
  public String toString() {
    return "TelephoneState{"
        + "simCountryCode=" + simCountryCode + ", "
        + "networkCountryCode=" + networkCountryCode + ", "
        + "networkOperator=" + networkOperator + ", "
        + "phoneType=" + phoneType + ", "
        + "simState=" + simState + ", "
        + "dataActivity=" + dataActivity
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any TelephoneState through its accessors, so two implementations with equal
    // fields are equal. Two null country codes count as matching.
    if (o instanceof TelephoneState) {
      TelephoneState that = (TelephoneState) o;
      return ((this.simCountryCode == null) ? (that.simCountryCode() == null) : this.simCountryCode.equals(that.simCountryCode()))
           && ((this.networkCountryCode == null) ? (that.networkCountryCode() == null) : this.networkCountryCode.equals(that.networkCountryCode()))
           && ((this.networkOperator == null) ? (that.networkOperator() == null) : this.networkOperator.equals(that.networkOperator()))
           && (this.phoneType == that.phoneType())
           && (this.simState == that.simState())
           && (this.dataActivity == that.dataActivity());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running hash by 1000003 and XORs in one field, with null giving 0.
    // For example, with null codes, a null operator and phoneType 1, h after the phoneType step is
    // 1000003 to the fourth power, wrapped to 32 bits, XOR 1.
    int h = 1;
    h *= 1000003;
    h ^= (simCountryCode == null) ? 0 : simCountryCode.hashCode();
    h *= 1000003;
    h ^= (networkCountryCode == null) ? 0 : networkCountryCode.hashCode();
    h *= 1000003;
    h ^= (networkOperator == null) ? 0 : networkOperator.hashCode();
    h *= 1000003;
    h ^= phoneType;
    h *= 1000003;
    h ^= simState;
    h *= 1000003;
    h ^= dataActivity;
    return h;
  }

  // Reads the six values in write order. The three Integer slots are unboxed into int parameters,
  // so they must not hold null.
  private AutoParcel_TelephoneState(Parcel in) {
    this(
        (CountryCode) in.readValue(CL),
        (CountryCode) in.readValue(CL),
        (String) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order defines the parcel layout. Changing it without changing the Parcel constructor
    // swaps or miscasts fields on read.
    dest.writeValue(simCountryCode);
    dest.writeValue(networkCountryCode);
    dest.writeValue(networkOperator);
    dest.writeValue(phoneType);
    dest.writeValue(simState);
    dest.writeValue(dataActivity);
  }

}
