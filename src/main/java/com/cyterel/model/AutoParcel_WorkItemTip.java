/*
 * Immutable value for a work item tip with an icon, a style, a title, a body and an order string.
 * icon and style are required and the other three may be null. equals and hashCode use the
 * required two without null checks and null-guard the rest. Instances cross Android Parcels
 * through writeToParcel and CREATOR. The private Parcel constructor hands off to the main one, so
 * unparcelled tips get the same null checks.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

// Generated code from Auto Parcel. Do not modify!
final class AutoParcel_WorkItemTip extends WorkItemTip {

    private final WorkItemTipIcon icon;
    private final WorkItemTipStyle style;
    private final String title;
    private final WorkItemTipBody body;
    private final String order;

    AutoParcel_WorkItemTip(
            WorkItemTipIcon icon,
            WorkItemTipStyle style,
            String title,
            WorkItemTipBody body,
            String order) {
        // icon is checked before style, so if both are null the exception reads "Null icon".
        if (icon == null) {
            throw new NullPointerException("Null icon");
        }
        this.icon = icon;
        if (style == null) {
            throw new NullPointerException("Null style");
        }
        this.style = style;
        this.title = title;
        this.body = body;
        this.order = order;
    }

    /**
     * Each tip property's JSON key is the same as its Java name.
     */
    @JsonProperty(value = "icon")
    @Override
    public WorkItemTipIcon icon() {
        return icon;
    }

    @JsonProperty(value = "style")
    @Override
    public WorkItemTipStyle style() {
        return style;
    }

    @JsonProperty(value = "title")
    @Override
    public String title() {
        return title;
    }

    @JsonProperty(value = "body")
    @Override
    public WorkItemTipBody body() {
        return body;
    }

    @JsonProperty(value = "order")
    @Override
    public String order() {
        return order;
    }

    @Override
    public String toString() {
        return "WorkItemTip{"
             + "icon=" + icon + ", "
             + "style=" + style + ", "
             + "title=" + title + ", "
             + "body=" + body + ", "
             + "order=" + order
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WorkItemTip) {
            WorkItemTip that = (WorkItemTip) o;
            // icon and style are compared with equals without null checks, relying on the
            // constructor. title, body and order match null only with null. Reading through the
            // other object's accessors means any WorkItemTip with matching values is equal.
            return (this.icon.equals(that.icon()))
                 && (this.style.equals(that.style()))
                 && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
                 && ((this.body == null) ? (that.body() == null) : this.body.equals(that.body()))
                 && ((this.order == null) ? (that.order() == null) : this.order.equals(that.order()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Five rounds of multiplying by 1000003 and XORing a field hash. With title, body and
        // order all null, those three rounds XOR in 0 and only multiply.
        int h = 1;
        h *= 1000003;
        h ^= this.icon.hashCode();
        h *= 1000003;
        h ^= this.style.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (body == null) ? 0 : this.body.hashCode();
        h *= 1000003;
        h ^= (order == null) ? 0 : this.order.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_WorkItemTip> CREATOR
            = new Parcelable.Creator<AutoParcel_WorkItemTip>() {
        @Override
        public AutoParcel_WorkItemTip createFromParcel(Parcel in) {
            return new AutoParcel_WorkItemTip(in);
        }

        @Override
        public AutoParcel_WorkItemTip[] newArray(int size) {
            return new AutoParcel_WorkItemTip[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_WorkItemTip.class.getClassLoader();

    private AutoParcel_WorkItemTip(Parcel in) {
        // The read order icon, style, title, body, order must stay identical to the write order in
        // writeToParcel; each cast assumes its slot holds the type written there.
        this(
            (WorkItemTipIcon) in.readValue(CL),
            (WorkItemTipStyle) in.readValue(CL),
            (String) in.readValue(CL),
            (WorkItemTipBody) in.readValue(CL),
            (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(icon);
        dest.writeValue(style);
        dest.writeValue(title);
        dest.writeValue(body);
        dest.writeValue(order);
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors.
        return 0;
    }

}
