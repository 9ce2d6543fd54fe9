/*
 * Holds one category's display data in public final fields that Jackson fills from the keys
 * display_name, display_image, active, uuid and webview_url. The package-private no-argument
 * constructor gives Jackson its starting values: active is true and every other field is null. The
 * public one-argument constructor sets only the name and leaves the category active, with no uid
 * and no images.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.util.WrappedUri;

public class CategoryDescription {
    @JsonProperty("display_name")
    public final String displayName;

    @JsonProperty("display_image")
    public final WrappedUri displayImage;

    @JsonProperty("active")
    public final boolean isActive;

    @JsonProperty("uuid")
    public final CategoryUid categoryUid;

    @JsonProperty("webview_url")
    public final WrappedUri webviewUrl;

    //region Constructors
    CategoryDescription() {
        displayName = null;
        isActive = true;
        categoryUid = null;
        displayImage = null;
        webviewUrl = null;
    }
    public CategoryDescription(String displayName) {
        this.displayName = displayName;
        this.isActive = true;
        this.categoryUid = null;
        this.displayImage = null;
        this.webviewUrl = null;
    }
    /**
     * Package-private full constructor that sets every field directly from its arguments.
     */
    CategoryDescription(String displayName, boolean isActive, CategoryUid uid,
                               WrappedUri displayImage, WrappedUri webviewUrl) {
        this.displayName = displayName;
        this.displayImage = displayImage;
        this.isActive = isActive;
        this.categoryUid = uid;
        this.webviewUrl = webviewUrl;
    }
    //endregion
}
