/*
 * Represents an item as an immutable value. It has an optional item_nk string and an optional
 * template checksum, plus a required item id, work item and category id. The constructor enforces
 * the three required fields. Jackson (through the annotated accessors) and the Android Parcel path
 * (through writeToParcel and a private constructor) carry the same five values. Equality and
 * hashing cover all five fields in declaration order.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.flex.TemplateChecksum;

final class AutoParcel_Item extends Item {
  private static final ClassLoader CL = AutoParcel_Item.class.getClassLoader();

  private final String itemNk;
  private final ItemUid workItemId;
  private final WorkItem workItem;
  private final CategoryUid categoryUid;
  private final TemplateChecksum templateChecksum;

  AutoParcel_Item(
      String itemNk,
      ItemUid workItemId,
      WorkItem workItem,
      CategoryUid categoryUid,
      TemplateChecksum templateChecksum) {
    // itemNk may be null. The next three fields throw NullPointerException when missing, checked
    // in parameter order, so the message names the earliest null one.
    this.itemNk = itemNk;
    if (workItemId == null) {
      throw new NullPointerException("Null workItemId");
    }
    this.workItemId = workItemId;
    if (workItem == null) {
      throw new NullPointerException("Null workItem");
    }
    this.workItem = workItem;
    if (categoryUid == null) {
      throw new NullPointerException("Null categoryUid");
    }
    this.categoryUid = categoryUid;
    this.templateChecksum = templateChecksum;
  }

  @JsonProperty("item_nk")
  @Override
  public String itemNk() {
    return itemNk;
  }

  /**
   * The work item id serializes under the key entity_uuid, not a name derived from the accessor.
   */
  @JsonProperty("entity_uuid")
  @Override
  public ItemUid workItemId() {
    return workItemId;
  }

  @JsonProperty("work_item")
  @Override
  public WorkItem workItem() {
    return workItem;
  }

  @JsonProperty("category_uuid")
  @Override
  public CategoryUid categoryUid() {
    return categoryUid;
  }

  @JsonProperty("template_checksum")
  @Override
  public TemplateChecksum templateChecksum() {
    return templateChecksum;
  }

  @Override
  public String toString() {
    return "Item{"
        + "itemNk=" + itemNk + ", "
        + "workItemId=" + workItemId + ", "
        + "workItem=" + workItem + ", "
        + "categoryUid=" + categoryUid + ", "
        + "templateChecksum=" + templateChecksum
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Item) {
      Item that = (Item) o;
      // Only itemNk and templateChecksum need null-safe comparison. The three required fields are
      // known to be non-null and use equals directly.
      return ((this.itemNk == null) ? (that.itemNk() == null) : this.itemNk.equals(that.itemNk()))
           && this.workItemId.equals(that.workItemId())
           && this.workItem.equals(that.workItem())
           && this.categoryUid.equals(that.categoryUid())
           && ((this.templateChecksum == null) ? (that.templateChecksum() == null) : this.templateChecksum.equals(that.templateChecksum()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field's hash, with null optional fields
    // adding 0, so the order of fields changes the result.
    int h = 1;
    h *= 1000003;
    h ^= (this.itemNk == null) ? 0 : this.itemNk.hashCode();
    h *= 1000003;
    h ^= this.workItemId.hashCode();
    h *= 1000003;
    h ^= this.workItem.hashCode();
    h *= 1000003;
    h ^= this.categoryUid.hashCode();
    h *= 1000003;
    h ^= (this.templateChecksum == null) ? 0 : this.templateChecksum.hashCode();
    return h;
  }

  @SuppressWarnings("all")
  public static final Parcelable.Creator<AutoParcel_Item> CREATOR
      = new Parcelable.Creator<AutoParcel_Item>() {
          @Override
          public AutoParcel_Item createFromParcel(Parcel in) {
            return new AutoParcel_Item(in);
          }

          @Override
          public AutoParcel_Item[] newArray(int size) {
            return new AutoParcel_Item[size];
          }
      };

  @SuppressWarnings("all")
  private AutoParcel_Item(Parcel in) {
      // Reads the five values in the order writeToParcel writes them and passes them through the
      // public constructor, so a parcel holding a null required field fails with
      // NullPointerException.
      this((String) in.readValue(CL),
          (ItemUid) in.readValue(CL),
          (WorkItem) in.readValue(CL),
          (CategoryUid) in.readValue(CL),
          (TemplateChecksum) in.readValue(CL));
  }

  @Override
  @SuppressWarnings("all")
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeValue(itemNk);
      dest.writeValue(workItemId);
      dest.writeValue(workItem);
      dest.writeValue(categoryUid);
      dest.writeValue(templateChecksum);
  }

  @Override
  @SuppressWarnings("all")
  public int describeContents() {
      return 0;
  }

}
