/*
 * Immutable value holding four strings (url, html, title and done button text), any of which may
 * be null, with Jackson property names on its accessors, value-based equality and hashing, and
 * Android Parcel support. An instance travels through a Parcel via writeToParcel and comes back
 * via CREATOR and the private Parcel constructor, which must handle the fields in the same order.
 * In equals and hashCode two nulls count as equal.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

// Generated code from Auto Parcel. Do not modify!
final class AutoParcel_WebviewContent extends WebviewContent {

    /**
     * Each field is set once in the constructor and never reassigned; null is accepted for all
     * four.
     */
    private final String url;
    private final String html;
    private final String title;
    private final String doneButton;

    AutoParcel_WebviewContent(
            String url,
            String html,
            String title,
            String doneButton) {
        this.url = url;
        this.html = html;
        this.title = title;
        this.doneButton = doneButton;
    }

    @JsonProperty(value = "url")
    @Override
    public String url() {
        return url;
    }

    @JsonProperty(value = "html")
    @Override
    public String html() {
        return html;
    }

    @JsonProperty(value = "title")
    @Override
    public String title() {
        return title;
    }

    /**
     * Jackson sees this property under the snake_case key done_button, not the Java name.
     */
    @JsonProperty(value = "done_button")
    @Override
    public String doneButton() {
        return doneButton;
    }

    @Override
    public String toString() {
        return "WebviewContent{"
             + "url=" + url + ", "
             + "html=" + html + ", "
             + "title=" + title + ", "
             + "doneButton=" + doneButton
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WebviewContent) {
            WebviewContent that = (WebviewContent) o;
            // Reads the other side through its accessors, so any WebviewContent with the same four
            // values is equal, not only instances of this class.
            return ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
                 && ((this.html == null) ? (that.html() == null) : this.html.equals(that.html()))
                 && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
                 && ((this.doneButton == null) ? (that.doneButton() == null) : this.doneButton.equals(that.doneButton()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 then XORs in
        // that field's hash, with null adding 0; int overflow just wraps. With url null, the first
        // round gives 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        h ^= (html == null) ? 0 : this.html.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (doneButton == null) ? 0 : this.doneButton.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_WebviewContent> CREATOR
            = new Parcelable.Creator<AutoParcel_WebviewContent>() {
        @Override
        public AutoParcel_WebviewContent createFromParcel(Parcel in) {
            return new AutoParcel_WebviewContent(in);
        }

        @Override
        public AutoParcel_WebviewContent[] newArray(int size) {
            return new AutoParcel_WebviewContent[size];
        }
    };

    /**
     * Class loader given to readValue so it can resolve classes written into the parcel.
     */
    private static final ClassLoader CL = AutoParcel_WebviewContent.class.getClassLoader();

    private AutoParcel_WebviewContent(Parcel in) {
        // Reads url, html, title, doneButton in the order writeToParcel writes them; changing one
        // order without the other puts values into the wrong fields.
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(url);
        dest.writeValue(html);
        dest.writeValue(title);
        dest.writeValue(doneButton);
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no flag bits are set.
        return 0;
    }

}
