/*
 * Category tree node whose description fields sit flat in the same JSON object as its
 * subcategories list, and which orders itself by display name.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.cyterel.model.util.WrappedUri;

import java.util.List;

public class Category extends Searchable implements Comparable<Category> {
  @JsonUnwrapped
  public final CategoryDescription description;

  @JsonProperty("subcategories")
  public final List<Category> subcategories;

  Category() {
    description = null;
    subcategories = null;
  }

  private Category(
      CategoryDescription description,
      List<Category> subcategories) {
    this.description = description;
    this.subcategories = subcategories;
  }

  @Override
  @JsonIgnore
  public int compareTo(Category that) {
    // Orders by trimmed display name with case-sensitive String comparison, so "Zoo" sorts before
    // "apple"; a null description or display name throws.
    return this.description.displayName.trim().compareTo(that.description.displayName.trim());
  }

  @JsonIgnore
  public static Category fromJson(
      String displayName,
      Boolean isActive,
      CategoryUid categoryUid,
      WrappedUri displayImage,
      WrappedUri webviewUrl,
      List<Category> subcategories) {
    // A missing isActive counts as active: null or TRUE give true, and only FALSE gives false.
    boolean active = (isActive == null) || isActive.booleanValue();
    return new Category(
        new CategoryDescription(
            displayName,
            active,
            categoryUid,
            displayImage,
            webviewUrl),
        subcategories);
  }
}
