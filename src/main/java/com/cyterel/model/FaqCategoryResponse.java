/*
 * Immutable, parcelable FAQ response read from the JSON "categories" object. Each key is a
 * FaqCategoryName, and each value is that category's list of question-and-answer pages. create is
 * the only construction path.
 */
package com.cyterel.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

@AutoParcel public abstract class FaqCategoryResponse implements Parcelable {

    @JsonCreator public static FaqCategoryResponse create(@JsonProperty("categories") Map<FaqCategoryName,
            List<FaqPage>> faqCategoriesList) {
        return new AutoParcel_FaqCategoryResponse(faqCategoriesList);
    }

    @JsonProperty("categories") public abstract Map<FaqCategoryName, List<FaqPage>> faqCategoryList();

}
