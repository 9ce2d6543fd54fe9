/*
 * Immutable, parcelable description of content for a web view, read from JSON: a URL, inline HTML,
 * a title and the done-button text. Values pass through without defaults, so any of them may be
 * null.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class WebviewContent implements Parcelable {

    @JsonCreator
    public static WebviewContent create(@JsonProperty("url") String url,
        @JsonProperty("html") String html,
        @JsonProperty("title") String title,
        @JsonProperty("done_button") String doneButton) {
        return new AutoParcel_WebviewContent(url, html, title, doneButton);
    }

    @JsonProperty("url")
    public abstract String url();

    @JsonProperty("html")
    public abstract String html();

    @JsonProperty("title")
    public abstract String title();

    @JsonProperty("done_button")
    public abstract String doneButton();
}
