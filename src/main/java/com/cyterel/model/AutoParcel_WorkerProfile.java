/*
 * Immutable worker profile that Jackson writes and reads under snake_case keys and that moves
 * between Android components as a Parcelable. It holds sixteen values; username is the only one
 * refused when null, and the boolean flag is the only primitive. The constructor, equals,
 * hashCode, toString, writeToParcel and the Parcel constructor all walk the fields in the same
 * order. The two Parcel methods must stay aligned because values are read back purely by position.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.cyterel.model.util.WrappedUri;

import java.sql.Timestamp;
import java.util.List;

final class AutoParcel_WorkerProfile extends WorkerProfile {
  private final WrappedUri avatarUri;

  private final WorkerEmail email;

  private final String firstName;

  private final String lastName;

  private final String displayName;

  private final City cityFull;

  private final Country countryFull;

  private final Username username;

  private final PhoneNumber phoneNumber;

  /**
   * List fields are nullable; when both are present, equals compares them element by element in
   * order, as List.equals does.
   */
  private final List<PaypalPaymentAccount> paypalAccounts;

  private final List<PaymentProviderName> paymentProviderAccounts;

  /**
   * A raw Jackson object tree kept unparsed, so whatever keys it holds pass through without a
   * model class.
   */
  private final ObjectNode demographicData;

  private final Timestamp tosAcceptTs;

  /**
   * Primitive, so it can never be null; it is boxed to Boolean only for parcelling.
   */
  private final boolean hasUpdatedPhoneContacts;

  private final List<String> targetingLabels;

  /**
   * Boxed, so null is allowed and stays distinct from 0 in equals and hashCode.
   */
  private final Long ctimeMs;

  AutoParcel_WorkerProfile(
      WrappedUri avatarUri,
      WorkerEmail email,
      String firstName,
      String lastName,
      String displayName,
      City cityFull,
      Country countryFull,
      Username username,
      PhoneNumber phoneNumber,
      List<PaypalPaymentAccount> paypalAccounts,
      List<PaymentProviderName> paymentProviderAccounts,
      ObjectNode demographicData,
      Timestamp tosAcceptTs,
      boolean hasUpdatedPhoneContacts,
      List<String> targetingLabels,
      Long ctimeMs) {
    this.avatarUri = avatarUri;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.displayName = displayName;
    this.cityFull = cityFull;
    this.countryFull = countryFull;
    // A null username fails at once with NullPointerException. equals and hashCode rely on it
    // being non-null and call it without a guard.
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    this.phoneNumber = phoneNumber;
    this.paypalAccounts = paypalAccounts;
    this.paymentProviderAccounts = paymentProviderAccounts;
    this.demographicData = demographicData;
    this.tosAcceptTs = tosAcceptTs;
    this.hasUpdatedPhoneContacts = hasUpdatedPhoneContacts;
    this.targetingLabels = targetingLabels;
    this.ctimeMs = ctimeMs;
  }

  /**
   * Serialized as avatar_url although the Java name says Uri.
   */
  @JsonProperty("avatar_url")
  @Override
  public WrappedUri avatarUri() {
    return avatarUri;
  }

  @JsonProperty("email")
  @Override
  public WorkerEmail email() {
    return email;
  }

  @JsonProperty("first_name")
  @Override
  public String firstName() {
    return firstName;
  }

  @JsonProperty("last_name")
  @Override
  public String lastName() {
    return lastName;
  }

  /**
   * displayName maps to the JSON key full_name.
   */
  @JsonProperty("full_name")
  @Override
  public String displayName() {
    return displayName;
  }

  @JsonProperty("city_full")
  @Override
  public City cityFull() {
    return cityFull;
  }

  @JsonProperty("country_full")
  @Override
  public Country countryFull() {
    return countryFull;
  }

  /**
   * The JSON key uid carries the username, the one required field.
   */
  @JsonProperty("uid")
  @Override
  public Username username() {
    return username;
  }

  /**
   * The phone number travels under phone_msisdn.
   */
  @JsonProperty("phone_msisdn")
  @Override
  public PhoneNumber phoneNumber() {
    return phoneNumber;
  }

  @JsonProperty("paypal_accounts")
  @Override
  public List<PaypalPaymentAccount> paypalAccounts() {
    return paypalAccounts;
  }

  /**
   * The key providers_accounts holds a list of PaymentProviderName values.
   */
  @JsonProperty("providers_accounts")
  @Override
  public List<PaymentProviderName> paymentProviderAccounts() {
    return paymentProviderAccounts;
  }

  @JsonProperty("demographic_data")
  @Override
  public ObjectNode demographicData() {
    return demographicData;
  }

  @JsonProperty("tos_accept_ts")
  @Override
  public Timestamp tosAcceptTs() {
    return tosAcceptTs;
  }

  @JsonProperty("has_updated_phone_contacts")
  @Override
  public boolean hasUpdatedPhoneContacts() {
    return hasUpdatedPhoneContacts;
  }

  @JsonProperty("targeting_labels")
  @Override
  public List<String> targetingLabels() {
    return targetingLabels;
  }

  @JsonProperty("ctime_ms")
  @Override
  public Long ctimeMs() {
    return ctimeMs;
  }

  @Override
  public String toString() {
    // Lists every field, including email and phone number, so the result carries personal data
    // wherever it is printed.
    return "WorkerProfile{"
        + "avatarUri=" + avatarUri
        + ", email=" + email
        + ", firstName=" + firstName
        + ", lastName=" + lastName
        + ", displayName=" + displayName
        + ", cityFull=" + cityFull
        + ", countryFull=" + countryFull
        + ", username=" + username
        + ", phoneNumber=" + phoneNumber
        + ", paypalAccounts=" + paypalAccounts
        + ", paymentProviderAccounts=" + paymentProviderAccounts
        + ", demographicData=" + demographicData
        + ", tosAcceptTs=" + tosAcceptTs
        + ", hasUpdatedPhoneContacts=" + hasUpdatedPhoneContacts
        + ", targetingLabels=" + targetingLabels
        + ", ctimeMs=" + ctimeMs
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any WorkerProfile is compared through its accessors. Every field except username and the
    // boolean gets a null-safe check; username is compared directly because the constructor
    // forbids null.
    if (o instanceof WorkerProfile) {
      WorkerProfile that = (WorkerProfile) o;
      return ((this.avatarUri == null) ? (that.avatarUri() == null) : this.avatarUri.equals(that.avatarUri()))
           && ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()))
           && ((this.firstName == null) ? (that.firstName() == null) : this.firstName.equals(that.firstName()))
           && ((this.lastName == null) ? (that.lastName() == null) : this.lastName.equals(that.lastName()))
           && ((this.displayName == null) ? (that.displayName() == null) : this.displayName.equals(that.displayName()))
           && ((this.cityFull == null) ? (that.cityFull() == null) : this.cityFull.equals(that.cityFull()))
           && ((this.countryFull == null) ? (that.countryFull() == null) : this.countryFull.equals(that.countryFull()))
           && (this.username.equals(that.username()))
           && ((this.phoneNumber == null) ? (that.phoneNumber() == null) : this.phoneNumber.equals(that.phoneNumber()))
           && ((this.paypalAccounts == null) ? (that.paypalAccounts() == null) : this.paypalAccounts.equals(that.paypalAccounts()))
           && ((this.paymentProviderAccounts == null) ? (that.paymentProviderAccounts() == null) : this.paymentProviderAccounts.equals(that.paymentProviderAccounts()))
           && ((this.demographicData == null) ? (that.demographicData() == null) : this.demographicData.equals(that.demographicData()))
           && ((this.tosAcceptTs == null) ? (that.tosAcceptTs() == null) : this.tosAcceptTs.equals(that.tosAcceptTs()))
           && (this.hasUpdatedPhoneContacts == that.hasUpdatedPhoneContacts())
           && ((this.targetingLabels == null) ? (that.targetingLabels() == null) : this.targetingLabels.equals(that.targetingLabels()))
           && ((this.ctimeMs == null) ? (that.ctimeMs() == null) : this.ctimeMs.equals(that.ctimeMs()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The same multiply-then-XOR fold runs over all sixteen fields in declaration order. Nulls add
    // 0, and the boolean adds 1231 for true and 1237 for false, the values Boolean.hashCode uses.
    int h = 1;
    h *= 1000003;
    h ^= (avatarUri == null) ? 0 : this.avatarUri.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : this.email.hashCode();
    h *= 1000003;
    h ^= (firstName == null) ? 0 : this.firstName.hashCode();
    h *= 1000003;
    h ^= (lastName == null) ? 0 : this.lastName.hashCode();
    h *= 1000003;
    h ^= (displayName == null) ? 0 : this.displayName.hashCode();
    h *= 1000003;
    h ^= (cityFull == null) ? 0 : this.cityFull.hashCode();
    h *= 1000003;
    h ^= (countryFull == null) ? 0 : this.countryFull.hashCode();
    h *= 1000003;
    h ^= this.username.hashCode();
    h *= 1000003;
    h ^= (phoneNumber == null) ? 0 : this.phoneNumber.hashCode();
    h *= 1000003;
    h ^= (paypalAccounts == null) ? 0 : this.paypalAccounts.hashCode();
    h *= 1000003;
    h ^= (paymentProviderAccounts == null) ? 0 : this.paymentProviderAccounts.hashCode();
    h *= 1000003;
    h ^= (demographicData == null) ? 0 : this.demographicData.hashCode();
    h *= 1000003;
    h ^= (tosAcceptTs == null) ? 0 : this.tosAcceptTs.hashCode();
    h *= 1000003;
    h ^= hasUpdatedPhoneContacts ? 1231 : 1237;
    h *= 1000003;
    h ^= (targetingLabels == null) ? 0 : this.targetingLabels.hashCode();
    h *= 1000003;
    h ^= (ctimeMs == null) ? 0 : this.ctimeMs.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_WorkerProfile> CREATOR =
      new Parcelable.Creator<AutoParcel_WorkerProfile>() {
        // Android calls this to rebuild an instance; it delegates to the private Parcel
        // constructor.
        @Override
        public AutoParcel_WorkerProfile createFromParcel(Parcel in) {
          return new AutoParcel_WorkerProfile(in);
        }

        @Override
        public AutoParcel_WorkerProfile[] newArray(int size) {
          // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
          // expects.
          return new AutoParcel_WorkerProfile[size];
        }
      };

  /**
   * Class loader passed to every readValue so the classes of stored values are resolved through
   * this class's loader.
   */
  private static final ClassLoader CL = AutoParcel_WorkerProfile.class.getClassLoader();

  /**
   * Reads the sixteen values back by position, in exactly writeToParcel's order. A slip here would
   * shift each later value into the next parameter and either fail with ClassCastException or
   * silently misassign same-typed strings.
   */
  private AutoParcel_WorkerProfile(Parcel in) {
    // The Boolean in the fourteenth slot is unboxed for the primitive parameter; writeToParcel
    // always writes a non-null Boolean there.
    this(
        (WrappedUri) in.readValue(CL),
        (WorkerEmail) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (City) in.readValue(CL),
        (Country) in.readValue(CL),
        (Username) in.readValue(CL),
        (PhoneNumber) in.readValue(CL),
        (List<PaypalPaymentAccount>) in.readValue(CL),
        (List<PaymentProviderName>) in.readValue(CL),
        (ObjectNode) in.readValue(CL),
        (Timestamp) in.readValue(CL),
        ((Boolean) in.readValue(CL)),
        (List<String>) in.readValue(CL),
        (Long) in.readValue(CL)
    );
  }

  /**
   * 0 declares that no file descriptors are among the parcelled contents.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each field goes through writeValue, which tags its type so readValue can rebuild it; the
    // order here is the read order.
    dest.writeValue(this.avatarUri);
    dest.writeValue(this.email);
    dest.writeValue(this.firstName);
    dest.writeValue(this.lastName);
    dest.writeValue(this.displayName);
    dest.writeValue(this.cityFull);
    dest.writeValue(this.countryFull);
    dest.writeValue(this.username);
    dest.writeValue(this.phoneNumber);
    dest.writeValue(this.paypalAccounts);
    dest.writeValue(this.paymentProviderAccounts);
    dest.writeValue(this.demographicData);
    dest.writeValue(this.tosAcceptTs);
    // The primitive is autoboxed, so writeValue stores it as a Boolean, which the Parcel
    // constructor casts back.
    dest.writeValue((this.hasUpdatedPhoneContacts));
    dest.writeValue(this.targetingLabels);
    dest.writeValue(this.ctimeMs);
  }
}
