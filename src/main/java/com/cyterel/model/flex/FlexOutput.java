/*
 * Holds one answer to a form field as written back to JSON: field name, input type, normalised
 * value, the text as typed, the locale used to read it, a preference field to store it in, its
 * format and its binding. The builder that takes a FlexInput copies type, format and binding from
 * the input and, for numeric inputs, turns the typed text into a locale-independent number string.
 * localeFormattedValue turns that stored string back into display text for the current default
 * locale.
 */
package com.cyterel.model.flex;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.FieldId;
import com.cyterel.model.util.StringUtil;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Locale;

@AutoParcel
public abstract class FlexOutput implements Parcelable {

    @JsonCreator
    static FlexOutput create(@JsonProperty("name") FieldId name,
                             @JsonProperty("type") FlexInput.InputType inputType,
                             @JsonProperty("value") OutputValue value,
                             @JsonProperty("locale")
                                     String locale,
                             @JsonProperty("raw_value") OutputValue rawValue,
                             @JsonProperty("write_to_preference") FieldId writeToPreference,
                             @JsonProperty("format") FlexInput.InputFormat format,
                             @JsonProperty("binding") String binding) {
        // A missing format becomes NONE, so localeFormattedValue has a constant to switch on for
        // objects made here.
        final FlexInput.InputFormat form = format == null ? FlexInput.InputFormat.NONE : format;
        return new AutoParcel_FlexOutput(name, inputType, value, locale, rawValue, writeToPreference, form, binding);
    }


    static public FlexOutput createEmptyOuput() {
        return FlexOutput.create(FieldId.create(""), FlexInput.InputType.PROMPT, null, null, null, FieldId.create(""), null, null);
    }

    public static FlexOutput create(FlexInput inputField, Optional<OutputValue> value) {
        return create(inputField, value, Optional.<FieldId>absent());
    }

    /**
     * outputName lets one input produce an output under another field, as the unit of a number
     * with units does; without it the input's own name is used.
     */
    public static FlexOutput create(FlexInput inputField, Optional<OutputValue> value, Optional<FieldId> outputName) {
        FieldId name;
        Optional<OutputValue> rawValue;
        Optional<OutputValue> v;
        Optional<String> locale;

        name = outputName.or(inputField.name());
        rawValue = Optional.<OutputValue>absent();
        v = value;
        locale = Optional.<String>absent();
        
        switch(inputField.inputType()) {
            case NUMBER:
            case NUMBER_WITH_UNITS:
                // Only the number itself is normalised, never an output stored under a different
                // name such as the unit. Example: with a German default locale, typed "1,5" parses
                // to 1.5 and is stored as value "1.5", with rawValue "1,5" and the locale string
                // recorded. If parsing fails, value keeps the typed text while rawValue and locale
                // are already set.
                if (value.isPresent() && (!outputName.isPresent() || outputName.get().equals(inputField.name()))) {
                    rawValue = value;
                    try {
                        locale = Optional.of(Locale.getDefault().toString());
                        v = Optional.of(OutputValue.create((parseDoubleForLocale(value.get().string())).toString()));
                    }
                    catch (ParseException e) {
                        // nothing, default values set at top are still good
                    }
                }
                break;
            default:
                // nothing
        }

        FieldId preference;
        switch (inputField.inputType()) {
            // Only the unit output of a number with units carries the input's default preference;
            // the number output gets null.
            case NUMBER_WITH_UNITS:
                if (name.equals(inputField.unitName())) {
                    preference = inputField.defaultPreference();
                }
                else {
                    preference = null;
                }
                break;
            default:
                preference = inputField.defaultPreference();
        }



        return create(name,
                inputField.inputType(),
                v.orNull(),
                locale.orNull(),
                rawValue.orNull(),
                preference,
                inputField.format(),
                inputField.binding());
    }

    /**
     * Uses the default locale's grouping and decimal separators; NumberFormat.parse reads from the
     * start and may stop before the end, so trailing text after a number does not throw.
     */
    static private Double parseDoubleForLocale(String doubleString) throws ParseException {
        return NumberFormat.getInstance(Locale.getDefault()).parse(doubleString).doubleValue();
    }

    @JsonProperty("name")
    abstract public FieldId name();

    @JsonProperty("value")
    abstract public OutputValue value();

    @JsonProperty("raw_value")
    abstract public OutputValue rawValue();

    @JsonProperty("locale")
    abstract public String locale();

    @JsonProperty("type")
    abstract public FlexInput.InputType inputType();

    @JsonProperty("write_to_preference")
    abstract public FieldId writeToPreference();

    @JsonProperty("format")
    abstract public FlexInput.InputFormat format();

    @JsonProperty("binding")
    abstract public String binding();

    @JsonIgnore
    public String localeFormattedValue() {
        return localeFormattedValue(Optional.<Currency>absent());
    }

    /**
     * Numeric types are formatted from the stored value with Double.valueOf, which expects the
     * locale-independent form that create produced; MONEY uses the given currency or else the
     * default locale's. Example: value "1234.5" with format NONE in a US English locale gives
     * "1,234.5". A value that isn't a valid double yields null, since NumberFormatException, a
     * subclass of IllegalArgumentException, is caught first; other IllegalArgumentExceptions, such
     * as Currency.getInstance on a locale without a country, return the raw string. Non-numeric
     * types return the value text, or null when empty.
     */
    @JsonIgnore
    public String localeFormattedValue(Optional<Currency> currency) {
        String formatted = null;
        switch(inputType()) {
            case NUMBER:
            case NUMBER_WITH_UNITS:
                if (!StringUtil.isNullOrEmpty(value())) {
                    try {
                        switch(format()) {
                            case MONEY:
                                NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
                                nf.setCurrency(currency.or(Currency.getInstance(Locale.getDefault())));
                                formatted = nf.format(Double.valueOf(value().string()));
                                break;
                            default:
                                formatted = NumberFormat.getInstance(Locale.getDefault()).format(Double.valueOf(value().string()));
                                break;
                        }
                    }
                    catch (NumberFormatException e) {
                        // keeping formatted null
                    }
                    catch (IllegalArgumentException e) {
                        formatted = value().string();
                    }
                }
                break;
            default:
                formatted = StringUtil.isNullOrEmpty(value()) ? null : value().string();
        }
        return formatted;
    }
}
