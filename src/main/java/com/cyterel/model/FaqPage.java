/*
 * One FAQ entry, a question and its answer, read from and written to the JSON keys question and
 * answer. It is immutable and parcelable and is built only through create.
 */
package com.cyterel.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

@AutoParcel public abstract class FaqPage implements Parcelable {

    @JsonCreator public static FaqPage create(@JsonProperty("question") String question,
                                          @JsonProperty("answer") String answer) {
        return new AutoParcel_FaqPage(question, answer);
    }

    @JsonProperty("question") public abstract String question();
    @JsonProperty("answer") public abstract String answer();
}
