/*
 * Holds one snapshot of telephony state, as strings plus a roaming flag, that can be written to
 * JSON and parceled. Instances are immutable: create() starts with every field null, and each
 * copyWith method returns either this or a new instance carrying an updated signal strength or
 * service state. Callers must therefore keep the returned value.
 */
package com.cyterel.model;

import android.os.Parcelable;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class PhoneStateMeasurement implements Parcelable {
  @JsonProperty("signal_strength") public abstract String signalStrength();
  @JsonProperty("operator_alpha_long") public abstract String operatorAlphaLong();
  @JsonProperty("is_roaming") public abstract Boolean isRoaming();
  @JsonProperty("voice_service_state") public abstract String voiceServiceState();
  @JsonProperty("data_service_state") public abstract String dataServiceState();

  @JsonCreator
  public static PhoneStateMeasurement create(
      @JsonProperty("signal_strength") String signalStrength,
      @JsonProperty("operator_alpha_long") String operatorAlphaLong,
      @JsonProperty("is_roaming") Boolean isRoaming,
      @JsonProperty("voice_service_state") String voiceServiceState,
      @JsonProperty("data_service_state") String dataServiceState) {
    return new AutoParcel_PhoneStateMeasurement(signalStrength, operatorAlphaLong,
        isRoaming, voiceServiceState, dataServiceState);
  }

  public static PhoneStateMeasurement create() {
    return PhoneStateMeasurement.create(null, null, null, null, null);
  }

  /**
   * A null signal strength leaves the snapshot unchanged; otherwise the new instance stores the
   * text of SignalStrength.toString and keeps the other four fields.
   */
  public PhoneStateMeasurement copyWith(SignalStrength signalStrength) {
    if (signalStrength != null) {
      return PhoneStateMeasurement.create(signalStrength.toString(),
          this.operatorAlphaLong(), this.isRoaming(),
          this.voiceServiceState(), this.dataServiceState());
    }
    return this;
  }

  public PhoneStateMeasurement copyWith(ServiceState serviceState) {
    // When a new instance is built, the operator name, roaming flag and voice state come from the
    // service state, while the signal strength is kept; otherwise this is returned.
    if (serviceState.getOperatorAlphaLong() != operatorAlphaLong()) {
      return PhoneStateMeasurement.create(this.signalStrength(),
          serviceState.getOperatorAlphaLong(),
          serviceState.getRoaming(), serviceStateToString(serviceState.getState()), null);
    }
    return this;
  }

  /**
   * Maps the four known ServiceState constants to their names; any other value, say 7, becomes
   * STATE_UNKNOWN_7.
   */
  private String serviceStateToString(int state) {
    switch(state) {
      case ServiceState.STATE_EMERGENCY_ONLY:
        return "STATE_EMERGENCY_ONLY";
      case ServiceState.STATE_IN_SERVICE:
        return "STATE_IN_SERVICE";
      case ServiceState.STATE_OUT_OF_SERVICE:
        return "STATE_OUT_OF_SERVICE";
      case ServiceState.STATE_POWER_OFF:
        return "STATE_POWER_OFF";
      default:
        return "STATE_UNKNOWN_" + state;
    }
  }
}
