/*
 * An immutable set of four optional identifiers for the user's current category, place, polygon
 * and search. It is exposed to Jackson under snake_case JSON keys and can be written to and read
 * from an Android Parcel. None of the four Optional wrappers may be null; absence is represented
 * by an empty Optional. equals and hashCode use all four fields in the same order.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.local.search.SearchContext;

final class AutoParcel_UserContext extends UserContext {

    private final Optional<CategoryUid> categoryUid;
    private final Optional<PlaceUuid> placeUuid;
    private final Optional<PolygonUuid> polygonUuid;
    private final Optional<SearchContext> searchContext;

    AutoParcel_UserContext(
            Optional<CategoryUid> categoryUid,
            Optional<PlaceUuid> placeUuid,
            Optional<PolygonUuid> polygonUuid,
            Optional<SearchContext> searchContext) {
        // A null Optional throws at once, so callers must pass an empty Optional to mean absent.
        // Later methods rely on this to call equals and hashCode without null guards.
        if (categoryUid == null) {
            throw new NullPointerException("Null categoryUid");
        }
        this.categoryUid = categoryUid;
        if (placeUuid == null) {
            throw new NullPointerException("Null placeUuid");
        }
        this.placeUuid = placeUuid;
        if (polygonUuid == null) {
            throw new NullPointerException("Null polygonUuid");
        }
        this.polygonUuid = polygonUuid;
        if (searchContext == null) {
            throw new NullPointerException("Null searchContext");
        }
        this.searchContext = searchContext;
    }

    @JsonProperty("category_uid")
    @Override
    public Optional<CategoryUid> categoryUid() {
        return categoryUid;
    }

    @JsonProperty("place_uuid")
    @Override
    public Optional<PlaceUuid> placeUuid() {
        return placeUuid;
    }

    @JsonProperty("polygon_uuid")
    @Override
    public Optional<PolygonUuid> polygonUuid() {
        return polygonUuid;
    }

    @JsonProperty("search_context")
    @Override
    public Optional<SearchContext> searchContext() {
        return searchContext;
    }

    @Override
    public String toString() {
        return "UserContext{"
                + "categoryUid=" + categoryUid + ", "
                + "placeUuid=" + placeUuid + ", "
                + "polygonUuid=" + polygonUuid + ", "
                + "searchContext=" + searchContext
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any UserContext through its accessors, so equality depends on the
        // Optional values rather than the concrete class.
        if (o instanceof UserContext) {
            UserContext that = (UserContext) o;
            return this.categoryUid.equals(that.categoryUid())
                    && this.placeUuid.equals(that.placeUuid())
                    && this.polygonUuid.equals(that.polygonUuid())
                    && this.searchContext.equals(that.searchContext());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Mixes in each Optional's hash by XOR and multiplication by 1000003, in the same order as
        // equals, with no multiplication after the last field.
        h = (h ^ this.categoryUid.hashCode()) * 1000003;
        h = (h ^ this.placeUuid.hashCode()) * 1000003;
        h = (h ^ this.polygonUuid.hashCode()) * 1000003;
        h = h ^ this.searchContext.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_UserContext> CREATOR = new Parcelable.Creator<AutoParcel_UserContext>() {
        @Override
        public AutoParcel_UserContext createFromParcel(Parcel in) {
            return new AutoParcel_UserContext(in);
        }

        @Override
        public AutoParcel_UserContext[] newArray(int size) {
            return new AutoParcel_UserContext[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_UserContext.class.getClassLoader();

    /**
     * Reads the four Optionals in the same order writeToParcel writes them. The main constructor
     * then rejects any value that comes back null.
     */
    private AutoParcel_UserContext(Parcel in) {
        this(
            (Optional<CategoryUid>) in.readValue(CL),
            (Optional<PlaceUuid>) in.readValue(CL),
            (Optional<PolygonUuid>) in.readValue(CL),
            (Optional<SearchContext>) in.readValue(CL)
        );
    }

    /**
     * The write order here must stay in step with the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.categoryUid);
        dest.writeValue(this.placeUuid);
        dest.writeValue(this.polygonUuid);
        dest.writeValue(this.searchContext);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
