/*
 * Holds one FAQ entry as a required question and answer, each mapped to a JSON key of the same
 * name. Equality compares both strings against any FaqPage, and parceling writes question then
 * answer and reads them back in that order through the null-checking constructor.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_FaqPage extends FaqPage {

    /**
     * Android reads this public static field by name when unparceling; newArray supplies typed
     * arrays.
     */
    public static final Parcelable.Creator<AutoParcel_FaqPage> CREATOR =
            new Parcelable.Creator<AutoParcel_FaqPage>() {
                @Override
                public AutoParcel_FaqPage createFromParcel(Parcel in) {
                    return new AutoParcel_FaqPage(in);
                }

                @Override
                public AutoParcel_FaqPage[] newArray(int size) {
                    return new AutoParcel_FaqPage[size];
                }
            };
    private static final ClassLoader CL = AutoParcel_FaqPage.class.getClassLoader();
    private final String question;
    private final String answer;

    AutoParcel_FaqPage(
            String question,
            String answer) {
        // Both fields are checked, so a parcel carrying a null question or answer fails here with
        // NullPointerException instead of producing a half-filled page.
        if (question == null) {
            throw new NullPointerException("Null question");
        }
        this.question = question;
        if (answer == null) {
            throw new NullPointerException("Null answer");
        }
        this.answer = answer;
    }

    @JsonProperty("question")
    @Override
    public String question() {
        return question;
    }

    @JsonProperty("answer")
    @Override
    public String answer() {
        return answer;
    }

    @Override
    public String toString() {
        return "FaqPage{"
                + "question=" + question + ", "
                + "answer=" + answer
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FaqPage) {
            FaqPage that = (FaqPage) o;
            return (this.question.equals(that.question()))
                    && (this.answer.equals(that.answer()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For question "a" (hash 97) the first step gives 1000003 ^ 97 = 999970, which is then
        // multiplied by 1000003 with int wraparound before the answer's hash is XORed in.
        int h = 1;
        h *= 1000003;
        h ^= this.question.hashCode();
        h *= 1000003;
        h ^= this.answer.hashCode();
        return h;
    }

    private AutoParcel_FaqPage(Parcel in) {
        // Both reads are strings, so swapping them relative to writeToParcel would exchange
        // question and answer without any error.
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.question);
        dest.writeValue(this.answer);
    }

}
