/*
 * Wraps the FAQ content as one required map from FaqCategoryName to the list of FaqPage entries in
 * that category, read from the JSON key "categories". Equality and hashing delegate to the map,
 * and parceling writes the whole map as one value and reads it back through the checking
 * constructor.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

final class AutoParcel_FaqCategoryResponse extends FaqCategoryResponse {

    public static final Parcelable.Creator<AutoParcel_FaqCategoryResponse> CREATOR =
            new Parcelable.Creator<AutoParcel_FaqCategoryResponse>() {
                @Override
                public AutoParcel_FaqCategoryResponse createFromParcel(Parcel in) {
                    return new AutoParcel_FaqCategoryResponse(in);
                }

                @Override
                public AutoParcel_FaqCategoryResponse[] newArray(int size) {
                    return new AutoParcel_FaqCategoryResponse[size];
                }
            };
    private static final ClassLoader CL = AutoParcel_FaqCategoryResponse.class.getClassLoader();
    /**
     * The constructor stores the caller's map reference without copying it.
     */
    private final Map<FaqCategoryName, List<FaqPage>> faqCategoryList;

    AutoParcel_FaqCategoryResponse(
            Map<FaqCategoryName, List<FaqPage>> faqCategoryList) {
        if (faqCategoryList == null) {
            throw new NullPointerException("Null faqCategoryList");
        }
        this.faqCategoryList = faqCategoryList;
    }

    @JsonProperty("categories")
    @Override
    public Map<FaqCategoryName, List<FaqPage>> faqCategoryList() {
        return faqCategoryList;
    }

    @Override
    public String toString() {
        return "FaqCategoryResponse{"
                + "faqCategoryList=" + faqCategoryList
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FaqCategoryResponse) {
            FaqCategoryResponse that = (FaqCategoryResponse) o;
            // Map.equals ignores iteration order but compares each key's list in order, so the
            // same pages listed in another order make the responses unequal.
            return (this.faqCategoryList.equals(that.faqCategoryList()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The result is 1000003 ^ the map's hash, and a map's hash sums its entries, so it does
        // not depend on iteration order.
        h ^= this.faqCategoryList.hashCode();
        return h;
    }

    private AutoParcel_FaqCategoryResponse(Parcel in) {
        // CL is passed so app classes inside the map can be loaded; the generic cast is not
        // checked at run time.
        this(
                (Map<FaqCategoryName, List<FaqPage>>) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.faqCategoryList);
    }

}
