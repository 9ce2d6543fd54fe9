/*
 * Parcelable, JSON-mapped snapshot of phone radio state. All five fields are nullable, so equals
 * and hashCode treat null as a value in its own right. writeToParcel and the Parcel constructor
 * that CREATOR calls use the same field order, so a written instance reads back field for field.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_PhoneStateMeasurement extends PhoneStateMeasurement {
  private final String signalStrength;
  private final String operatorAlphaLong;
  private final Boolean isRoaming;
  private final String voiceServiceState;
  private final String dataServiceState;

  /**
   * No argument is checked; any field, including the Boolean roaming flag, may be null.
   */
  AutoParcel_PhoneStateMeasurement(
      String signalStrength,
      String operatorAlphaLong,
      Boolean isRoaming,
      String voiceServiceState,
      String dataServiceState) {
    this.signalStrength = signalStrength;
    this.operatorAlphaLong = operatorAlphaLong;
    this.isRoaming = isRoaming;
    this.voiceServiceState = voiceServiceState;
    this.dataServiceState = dataServiceState;
  }

  @JsonProperty("signal_strength")
  @Override
  public String signalStrength() {
    return signalStrength;
  }

  @JsonProperty("operator_alpha_long")
  @Override
  public String operatorAlphaLong() {
    return operatorAlphaLong;
  }

  @JsonProperty("is_roaming")
  @Override
  public Boolean isRoaming() {
    return isRoaming;
  }

  @JsonProperty("voice_service_state")
  @Override
  public String voiceServiceState() {
    return voiceServiceState;
  }

  @JsonProperty("data_service_state")
  @Override
  public String dataServiceState() {
    return dataServiceState;
  }

  @Override
  public String toString() {
    return "PhoneStateMeasurement{"
        + "signalStrength=" + signalStrength
        + ", operatorAlphaLong=" + operatorAlphaLong
        + ", isRoaming=" + isRoaming
        + ", voiceServiceState=" + voiceServiceState
        + ", dataServiceState=" + dataServiceState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compared through the accessors of the abstract parent, so a different implementation with
    // equal values also matches. Each nullable pair is equal when both sides are null, or when
    // equals on this side returns true.
    if (o instanceof PhoneStateMeasurement) {
      PhoneStateMeasurement that = (PhoneStateMeasurement) o;
      return (this.signalStrength == null
               ? (that.signalStrength() == null)
               : this.signalStrength.equals(that.signalStrength()))
           && (this.operatorAlphaLong == null
               ? (that.operatorAlphaLong() == null)
               : this.operatorAlphaLong.equals(that.operatorAlphaLong()))
           && (this.isRoaming == null
               ? (that.isRoaming() == null)
               : this.isRoaming.equals(that.isRoaming()))
           && (this.voiceServiceState == null
               ? (that.voiceServiceState() == null)
               : this.voiceServiceState.equals(that.voiceServiceState()))
           && (this.dataServiceState == null
               ? (that.dataServiceState() == null)
               : this.dataServiceState.equals(that.dataServiceState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field contributes 0 before the next multiply. For example, an instance with every
    // field null hashes to 1 multiplied by 1000003 five times, with int wraparound.
    h ^= this.signalStrength == null ? 0 : this.signalStrength.hashCode();
    h *= 1000003;
    h ^= this.operatorAlphaLong == null ? 0 : this.operatorAlphaLong.hashCode();
    h *= 1000003;
    h ^= this.isRoaming == null ? 0 : this.isRoaming.hashCode();
    h *= 1000003;
    h ^= this.voiceServiceState == null ? 0 : this.voiceServiceState.hashCode();
    h *= 1000003;
    h ^= this.dataServiceState == null ? 0 : this.dataServiceState.hashCode();
    return h;
  }

  /**
   * Android uses this static CREATOR to rebuild instances; createFromParcel delegates to the
   * private Parcel constructor.
   */
  public static final Parcelable.Creator<AutoParcel_PhoneStateMeasurement> CREATOR
      = new Parcelable.Creator<AutoParcel_PhoneStateMeasurement>() {
    @Override
    public AutoParcel_PhoneStateMeasurement createFromParcel(Parcel in) {
      return new AutoParcel_PhoneStateMeasurement(in);
    }

    @Override
    public AutoParcel_PhoneStateMeasurement[] newArray(int size) {
      return new AutoParcel_PhoneStateMeasurement[size];
    }
  };
  /**
   * Class loader handed to readValue, so that values are resolved with the loader that loaded this
   * model class.
   */
  private static final ClassLoader CL = AutoParcel_PhoneStateMeasurement.class.getClassLoader();

  /**
   * Reads the five values in exactly the order writeToParcel writes them; changing either side
   * alone would shift every later field. The casts hold because writeValue recorded each value's
   * type, and nulls read back as null.
   */
  private AutoParcel_PhoneStateMeasurement(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Boolean) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeValue(this.signalStrength);
      dest.writeValue(this.operatorAlphaLong);
      dest.writeValue(this.isRoaming);
      dest.writeValue(this.voiceServiceState);
      dest.writeValue(this.dataServiceState);
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  @Override
  public int describeContents() {
    return 0;
  }

}
