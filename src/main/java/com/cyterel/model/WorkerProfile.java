/*
 * Models a worker's profile as read from JSON, covering identity, location, contact details,
 * payment accounts, avatar, demographic data and terms acceptance. The JSON creator is the single
 * construction path: the Builder's build and the PaypalAccountResponse factory both end in it, so
 * its defaults apply everywhere. Those defaults replace null lists with empty ones, while every
 * other field, including demographicData, tosAcceptTs and ctimeMs, stays null when missing. The
 * Builder can start empty or from an existing profile, which lets callers change some fields and
 * rebuild.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.cyterel.model.util.WrappedUri;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public abstract class WorkerProfile implements Parcelable {

    @JsonProperty("email")
    public abstract WorkerEmail email();

    @JsonProperty("first_name")
    public abstract String firstName();

    @JsonProperty("last_name")
    public abstract String lastName();

    /**
     * The full_name field is exposed as displayName; the creator and the builder use the same
     * mapping.
     */
    @JsonProperty("full_name")
    public abstract String displayName();

    @JsonProperty("city_full")
    public abstract City cityFull();

    @JsonProperty("country_full")
    public abstract Country countryFull();

    /**
     * The uid field maps to username.
     */
    @JsonProperty("uid")
    public abstract Username username();

    @JsonProperty("phone_msisdn")
    public abstract PhoneNumber phoneNumber();

    /**
     * List of payment account objects, replaced by an empty list in create when absent.
     */
    @JsonProperty("paypal_accounts")
    public abstract List<PaypalPaymentAccount> paypalAccounts();

    /**
     * Provider names, also replaced by an empty list when absent.
     */
    @JsonProperty("providers_accounts")
    public abstract List<PaymentProviderName> paymentProviderAccounts();

    @JsonProperty("avatar_url")
    public abstract WrappedUri avatarUri();

    /**
     * Kept as a raw Jackson ObjectNode, so its contents are not checked against any fixed shape
     * here.
     */
    @JsonProperty("demographic_data")
    public abstract ObjectNode demographicData();

    /**
     * Read by Jackson into a java.sql.Timestamp from the tos_accept_ts value; null when absent.
     */
    @JsonProperty("tos_accept_ts")
    public abstract Timestamp tosAcceptTs();

    /**
     * A primitive, so a missing JSON value gives false rather than null.
     */
    @JsonProperty("has_updated_phone_contacts")
    public abstract boolean hasUpdatedPhoneContacts();

    /**
     * Also replaced by an empty list when missing.
     */
    @JsonProperty("targeting_labels")
    public abstract List<String> targetingLabels();

    /**
     * A boxed Long, so a missing creation time stays null rather than 0.
     */
    @JsonProperty("ctime_ms")
    public abstract Long ctimeMs();

    /**
     * Arguments are positional and avatarUri comes first, unlike the accessor order, so every
     * caller must pass them in exactly this sequence; the adjacent String parameters would be
     * swapped silently if misordered.
     */
    @JsonCreator
    static WorkerProfile create(
            @JsonProperty("avatar_url") WrappedUri avatarUri,
            @JsonProperty("email") WorkerEmail email,
            @JsonProperty("first_name") String firstName,
            @JsonProperty("last_name") String lastName,
            @JsonProperty("full_name") String displayName,
            @JsonProperty("city_full") City cityFull,
            @JsonProperty("country_full") Country countryFull,
            @JsonProperty("uid") Username username,
            @JsonProperty("phone_msisdn") PhoneNumber phoneNumber,
            @JsonProperty("paypal_accounts") List<PaypalPaymentAccount> paypalAccounts,
            @JsonProperty("providers_accounts") List<PaymentProviderName> paymentProviderAccounts,
            @JsonProperty("demographic_data") ObjectNode demographicData,
            @JsonProperty("tos_accept_ts") Timestamp tosAcceptTs,
            @JsonProperty("has_updated_phone_contacts") boolean hasUpdatedPhoneContacts,
            @JsonProperty("targeting_labels") List<String> targetingLabels,
            @JsonProperty("ctime_ms") Long ctimeMs) {

        // Null lists become new empty lists so callers can iterate them; for example profile JSON
        // without paypal_accounts yields an empty paypalAccounts list.
        if (paypalAccounts == null) paypalAccounts = new ArrayList<>();
        if (paymentProviderAccounts == null) paymentProviderAccounts = new ArrayList<>();
        if (targetingLabels == null) targetingLabels = new ArrayList<>();

        return new AutoParcel_WorkerProfile(
                avatarUri,
                email,
                firstName,
                lastName,
                displayName,
                cityFull,
                countryFull,
                username,
                phoneNumber,
                paypalAccounts,
                paymentProviderAccounts,
                demographicData,
                tosAcceptTs,
                hasUpdatedPhoneContacts,
                targetingLabels,
                ctimeMs);
    }

    /**
     * Copies identity, location, contact, avatar and payment fields read straight from the
     * response; demographic data, terms timestamp and ctime stay null, hasUpdatedPhoneContacts is
     * false, and targetingLabels becomes an empty list through create.
     */
    public static WorkerProfile create(PaypalAccountResponse paypalAccountResponse) {
        return new Builder()
                .setCity(paypalAccountResponse.cityFull)
                .setCountry(paypalAccountResponse.countryFull)
                .setDisplayName(paypalAccountResponse.displayName)
                .setFirstName(paypalAccountResponse.firstName)
                .setLastName(paypalAccountResponse.lastName)
                .setEmail(paypalAccountResponse.email)
                .setPhoneNumber(paypalAccountResponse.phoneNumber)
                .setUsername(paypalAccountResponse.username)
                .setPaypalAccounts(paypalAccountResponse.paypalAccounts)
                .setAvatarUri(paypalAccountResponse.avatarUri)
                .setPaymentProviderAccounts(paypalAccountResponse.paymentProviderAccounts)
                .build();
    }

    /**
     * Mutable builder whose setters return this for chaining; not every field has to be set, since
     * build accepts nulls and fills in empty lists.
     */
    public static class Builder {

        private WrappedUri avatarUri;
        private WorkerEmail email;
        private String firstName;
        private String lastName;
        private String displayName;
        private Username username;
        private PhoneNumber phoneNumber;
        private List<PaypalPaymentAccount> paypalAccounts;
        private List<PaymentProviderName> paymentProviderAccounts;
        private City city;
        private Country country;
        private ObjectNode demographicData;
        private Timestamp tosAcceptTs;
        /**
         * Stays false when no setter or source profile supplies it.
         */
        private boolean hasUpdatedPhoneContacts;
        private List<String> targetingLabels;
        /**
         * Holds the value that build passes as ctimeMs; setCtime is its setter.
         */
        private Long ctime;

        /**
         * Starts with every field null and hasUpdatedPhoneContacts false.
         */
        public Builder() { }

        /**
         * Seeds every field from an existing profile, so a caller can change a few fields and
         * build an updated profile; the builder holds the same list and ObjectNode references that
         * the profile's accessors return.
         */
        public Builder(WorkerProfile workerProfile) {
            this.avatarUri = workerProfile.avatarUri();
            this.email = workerProfile.email();
            this.firstName = workerProfile.firstName();
            this.lastName = workerProfile.lastName();
            this.displayName = workerProfile.displayName();
            this.city = workerProfile.cityFull();
            this.country = workerProfile.countryFull();
            this.username = workerProfile.username();
            this.phoneNumber = workerProfile.phoneNumber();
            this.paypalAccounts = workerProfile.paypalAccounts();
            this.paymentProviderAccounts = workerProfile.paymentProviderAccounts();
            this.demographicData = workerProfile.demographicData();
            this.tosAcceptTs = workerProfile.tosAcceptTs();
            this.hasUpdatedPhoneContacts = workerProfile.hasUpdatedPhoneContacts();
            this.targetingLabels = workerProfile.targetingLabels();
            this.ctime = workerProfile.ctimeMs();
        }

        public Builder setEmail(WorkerEmail email) {
            this.email = email;
            return this;
        }

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setCity(City city) {
            this.city = city;
            return this;
        }

        public Builder setCountry(Country country) {
            this.country = country;
            return this;
        }

        public Builder setUsername(Username username) {
            this.username = username;
            return this;
        }

        public Builder setPhoneNumber(PhoneNumber phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        /**
         * Stores the given list reference; a null here is turned into an empty list by build.
         */
        public Builder setPaypalAccounts(List<PaypalPaymentAccount> paypalAccounts) {
            this.paypalAccounts = paypalAccounts;
            return this;
        }

        public Builder setPaymentProviderAccounts(List<PaymentProviderName> paymentProviderAccounts) {
            this.paymentProviderAccounts = paymentProviderAccounts;
            return this;
        }

        public Builder setAvatarUri(WrappedUri avatarUri) {
            this.avatarUri = avatarUri;
            return this;
        }

        public Builder setDemographicData(ObjectNode demographicData) {
            this.demographicData = demographicData;
            return this;
        }

        public Builder setTosAcceptTs(Timestamp tosAcceptTs) {
            this.tosAcceptTs = tosAcceptTs;
            return this;
        }

        public Builder setHasUpdatedPhoneContacts(boolean hasUpdatedPhoneContacts) {
            this.hasUpdatedPhoneContacts = hasUpdatedPhoneContacts;
            return this;
        }

        public Builder setTargetingLabels(List<String> targetingLabels) {
            this.targetingLabels = targetingLabels;
            return this;
        }

        public Builder setCtime(Long ctime) {
            this.ctime = ctime;
            return this;
        }

        /**
         * Goes through create, so unset lists come back empty; the arguments follow create's
         * parameter order, with the city and country fields filling cityFull and countryFull.
         */
        public WorkerProfile build() {
            return WorkerProfile.create(
                    this.avatarUri,
                    this.email,
                    this.firstName,
                    this.lastName,
                    this.displayName,
                    this.city,
                    this.country,
                    this.username,
                    this.phoneNumber,
                    this.paypalAccounts,
                    paymentProviderAccounts,
                    this.demographicData,
                    this.tosAcceptTs,
                    this.hasUpdatedPhoneContacts,
                    this.targetingLabels,
                    this.ctime);
        }
    }
}
