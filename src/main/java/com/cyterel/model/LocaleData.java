package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.local.CountryCode;

import java.util.Locale;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class LocaleData implements Parcelable {

    /**
     * The country is kept as a CountryCode, while the language and display name stay plain
     * strings.
     */
    @JsonCreator
    static LocaleData create(@JsonProperty("country") CountryCode country,
                             @JsonProperty("language") String language,
                             @JsonProperty("display_name") String displayName) {
        return new AutoParcel_LocaleData(country, language, displayName);
    }

    /**
     * @param deviceLocale the locale to use for this device
     * @return a new instance representing that locale
     */
    public static LocaleData create(final Locale deviceLocale) {
        // Takes the country, language and display name from the given Locale. The display name
        // comes out in the device's default locale, so the same Locale can give different text on
        // other devices.
        return create(CountryCode.create(deviceLocale.getCountry()),
                deviceLocale.getLanguage(),
                deviceLocale.getDisplayName());
    }

    /**
     * @return the country for this locale
     */
    @JsonProperty("country")
    public abstract CountryCode country();

    /**
     * @return the language for this locale
     */
    @JsonProperty("language")
    public abstract String language();

    /**
     * @return a displayable version of the this locale
     */
    @JsonProperty("display_name")
    public abstract String displayName();
}
