/*
 * Holds a payment provider's name, display name, optional icon and enabled flag as an immutable
 * PaymentProvider value, which Jackson reads as "provider_name", "display_name", "provider_icon"
 * and "enabled". Equality and hashing of the name are left to the PaymentProviderName object
 * itself. writeToParcel and the private Parcel constructor move the four fields in one order, and
 * the name and icon are resolved on read through CL.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.util.WrappedUri;

final class AutoParcel_PaymentProvider extends PaymentProvider {

    private final PaymentProviderName providerName;
    private final String displayName;
    private final WrappedUri icon;
    private final boolean isEnabled;

    AutoParcel_PaymentProvider(
            PaymentProviderName providerName,
            String displayName,
            WrappedUri icon,
            boolean isEnabled) {
        // Both required fields are checked here, and the Parcel constructor passes through these
        // checks too.
        if (providerName == null) {
            throw new NullPointerException("Null providerName");
        }
        this.providerName = providerName;
        if (displayName == null) {
            throw new NullPointerException("Null displayName");
        }
        this.displayName = displayName;
        this.icon = icon;
        this.isEnabled = isEnabled;
    }

    @JsonProperty("provider_name")
    @Override
    public PaymentProviderName providerName() {
        return providerName;
    }

    @JsonProperty("display_name")
    @Override
    public String displayName() {
        return displayName;
    }

    @JsonProperty("provider_icon")
    @Override
    public WrappedUri icon() {
        return icon;
    }

    @JsonProperty("enabled")
    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public String toString() {
        return "PaymentProvider{"
                + "providerName=" + providerName
                + ", displayName=" + displayName
                + ", icon=" + icon
                + ", isEnabled=" + isEnabled
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean eq = o == this;
        if (!eq) {
            if (o instanceof PaymentProvider) {
                PaymentProvider that = (PaymentProvider) o;
                // providerName and displayName are compared with no guards because the constructor
                // forbids null for them; icon may be null on either side.
                eq = this.providerName.equals(that.providerName())
                        && this.displayName.equals(that.displayName())
                        && (this.icon == null ? that.icon() == null : this.icon.equals(that.icon()))
                        && this.isEnabled == that.isEnabled();
            }
        }
        return eq;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.providerName.hashCode();
        h *= 1000003;
        h ^= this.displayName.hashCode();
        h *= 1000003;
        h ^= (this.icon == null) ? 0 : this.icon.hashCode();
        h *= 1000003;
        // Mixes in 1231 or 1237 last, which are the values Boolean.hashCode gives for true and
        // false.
        h ^= this.isEnabled ? 1231 : 1237;
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_PaymentProvider> CREATOR
            = new Parcelable.Creator<AutoParcel_PaymentProvider>() {
        @Override
        public AutoParcel_PaymentProvider createFromParcel(Parcel in) {
            return new AutoParcel_PaymentProvider(in);
        }

        @Override
        public AutoParcel_PaymentProvider[] newArray(int size) {
            return new AutoParcel_PaymentProvider[size];
        }
    };

    private AutoParcel_PaymentProvider(Parcel in) {
        // The flag comes back as a boxed Boolean and is unboxed here, and the read order matches
        // writeToParcel.
        this(
            (PaymentProviderName) in.readValue(CL),
            (String) in.readValue(CL),
            (WrappedUri) in.readValue(CL),
            ((Boolean) in.readValue(CL)).booleanValue());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.providerName);
        dest.writeValue(this.displayName);
        dest.writeValue(this.icon);
        dest.writeValue(this.isEnabled);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Class loader that readValue uses to resolve PaymentProviderName and WrappedUri.
     */
    private static final ClassLoader CL = AutoParcel_PaymentProvider.class.getClassLoader();
}
