/*
 * An immutable upload record that ties a captured photo's local path to its work item, campaign,
 * location, device and network details. Each accessor carries a Jackson JSON key. Because the
 * record also implements Android's Parcelable, it can be written to and rebuilt from a Parcel.
 * Both the public constructor and the Parcel constructor go through the same null checks, so seven
 * fields can never be null: uuid, workItemId, appVersion, appVersionName, sdkVersionAsAString,
 * outputs and childUuids. All other object fields may be null. equals and hashCode cover every
 * field, so instances with equal values behave as equal keys in sets and maps.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.local.CapturedPhotoPath;

import java.util.List;

/**
 * Final subclass of UploadWithLocalPhoto. Every accessor it overrides returns a field that is set
 * once in the constructor and never reassigned.
 */
final class AutoParcel_UploadWithLocalPhoto extends UploadWithLocalPhoto {

    /**
     * Required field: the constructor rejects null, which lets equals and hashCode call methods on
     * it without a guard.
     */
    private final ObservationUuid uuid;
    /**
     * Primitive timestamps cannot be null. In a Parcel they travel as boxed Long values.
     */
    private final long startedAt;
    private final long createdAt;
    private final ItemUid workItemId;
    private final ItemTask itemTask;
    private final PolygonTask polygonTask;
    private final String campaignId;
    private final String sourceCampaignId;
    private final String appVersion;
    private final String appVersionName;
    private final String sdkVersionAsAString;
    private final CapturedPhotoPath localPhotoPath;
    private final com.cyterel.model.Polygon polygon;
    private final Place place;
    private final LocationMeasurement location;
    private final Checkin checkin;
    /**
     * The constructor checks no range for points or numSaves, so any int, including negative
     * values, is stored as given.
     */
    private final int points;
    private final BatteryInfo batteryInfo;
    private final int numSaves;
    /**
     * Never null once constructed. An empty list passes the check and is stored.
     */
    private final List<FlexOutput> outputs;
    private final DeepLinkReferrer referrer;
    private final ObservationUuid parentUuid;
    /**
     * Never null once constructed, while parentUuid on the line above may be null.
     */
    private final List<ObservationUuid> childUuids;
    private final boolean complete;
    private final ImageCaptureProperties imageCaptureProperties;
    private final UserNetworkInfo networkInfo;

    /**
     * The parameter order must match both the read order in the Parcel constructor and the write
     * order in writeToParcel. Reordering any one of the three without the others silently shifts
     * values into the wrong fields or causes a ClassCastException.
     */
    AutoParcel_UploadWithLocalPhoto(
            ObservationUuid uuid,
            long startedAt,
            long createdAt,
            ItemUid workItemId,
            ItemTask itemTask,
            PolygonTask polygonTask,
            String campaignId,
            String sourceCampaignId,
            String appVersion,
            String appVersionName,
            String sdkVersionAsAString,
            CapturedPhotoPath localPhotoPath,
            Polygon polygon,
            Place place,
            LocationMeasurement location,
            Checkin checkin,
            int points,
            BatteryInfo batteryInfo,
            int numSaves,
            List<FlexOutput> outputs,
            DeepLinkReferrer referrer,
            ObservationUuid parentUuid,
            List<ObservationUuid> childUuids,
            boolean complete,
            ImageCaptureProperties imageCaptureProperties,
            UserNetworkInfo networkInfo) {
        // Each required field is checked just before it is assigned. A null throws
        // NullPointerException naming the field, and no instance is created.
        if (uuid == null) {
            throw new NullPointerException("Null uuid");
        }
        this.uuid = uuid;
        this.startedAt = startedAt;
        this.createdAt = createdAt;
        if (workItemId == null) {
            throw new NullPointerException("Null workItemId");
        }
        this.workItemId = workItemId;
        this.itemTask = itemTask;
        this.polygonTask = polygonTask;
        this.campaignId = campaignId;
        this.sourceCampaignId = sourceCampaignId;
        if (appVersion == null) {
            throw new NullPointerException("Null appVersion");
        }
        this.appVersion = appVersion;
        if (appVersionName == null) {
            throw new NullPointerException("Null appVersionName");
        }
        this.appVersionName = appVersionName;
        if (sdkVersionAsAString == null) {
            throw new NullPointerException("Null sdkVersionAsAString");
        }
        this.sdkVersionAsAString = sdkVersionAsAString;
        this.localPhotoPath = localPhotoPath;
        this.polygon = polygon;
        this.place = place;
        this.location = location;
        this.checkin = checkin;
        this.points = points;
        this.batteryInfo = batteryInfo;
        this.numSaves = numSaves;
        // Only null is rejected here. Contents are not inspected, so an empty list or one holding
        // null elements is accepted.
        if (outputs == null) {
            throw new NullPointerException("Null outputs");
        }
        this.outputs = outputs;
        this.referrer = referrer;
        this.parentUuid = parentUuid;
        if (childUuids == null) {
            throw new NullPointerException("Null childUuids");
        }
        this.childUuids = childUuids;
        this.complete = complete;
        this.imageCaptureProperties = imageCaptureProperties;
        this.networkInfo = networkInfo;
    }

    /**
     * The JsonProperty names on these accessors set the JSON keys Jackson uses. Renaming a Java
     * method leaves the JSON unchanged, but editing an annotation value changes the wire format.
     */
    @JsonProperty("uuid")
    @Override
    public ObservationUuid uuid() {
        return uuid;
    }

    @JsonProperty("started")
    @Override
    public long startedAt() {
        return startedAt;
    }

    @JsonProperty("created")
    @Override
    public long createdAt() {
        return createdAt;
    }

    @JsonProperty("entity_uuid")
    @Override
    public ItemUid workItemId() {
        return workItemId;
    }

    @JsonProperty("task")
    @Override
    public ItemTask itemTask() {
        return itemTask;
    }

    @JsonProperty("polygon_task")
    @Override
    public PolygonTask polygonTask() {
        return polygonTask;
    }

    @JsonProperty("campaign_id")
    @Override
    public String campaignId() {
        return campaignId;
    }

    @JsonProperty("source_campaign_id")
    @Override
    public String sourceCampaignId() {
        return sourceCampaignId;
    }

    @JsonProperty("app_version")
    @Override
    public String appVersion() {
        return appVersion;
    }

    @JsonProperty("app_version_name")
    @Override
    public String appVersionName() {
        return appVersionName;
    }

    /**
     * The JSON key here is os_version, which differs from the accessor name sdkVersionAsAString.
     */
    @JsonProperty("os_version")
    @Override
    public String sdkVersionAsAString() {
        return sdkVersionAsAString;
    }

    @JsonProperty("local_photo_path")
    @Override
    public CapturedPhotoPath localPhotoPath() {
        return localPhotoPath;
    }

    @JsonProperty("polygon")
    @Override
    public Polygon polygon() {
        return polygon;
    }

    @JsonProperty("place")
    @Override
    public Place place() {
        return place;
    }

    @JsonProperty("location")
    @Override
    public LocationMeasurement location() {
        return location;
    }

    @JsonProperty("checkin")
    @Override
    public Checkin checkin() {
        return checkin;
    }

    @JsonProperty("points")
    @Override
    public int points() {
        return points;
    }

    @JsonProperty("battery_info")
    @Override
    public BatteryInfo batteryInfo() {
        return batteryInfo;
    }

    @JsonProperty("num_saves")
    @Override
    public int numSaves() {
        return numSaves;
    }

    @JsonProperty("outputs")
    @Override
    public List<FlexOutput> outputs() {
        return outputs;
    }

    @JsonProperty("referrer")
    @Override
    public DeepLinkReferrer referrer() {
        return referrer;
    }

    @JsonProperty("parent_uuid")
    @Override
    public ObservationUuid parentUuid() {
        return parentUuid;
    }

    @JsonProperty("child_uuids")
    @Override
    public List<ObservationUuid> childUuids() {
        return childUuids;
    }

    @JsonProperty("complete")
    @Override
    public boolean complete() {
        return complete;
    }

    @JsonProperty("image_capture_properties")
    @Override
    public ImageCaptureProperties imageCaptureProperties() {
        return imageCaptureProperties;
    }

    @JsonProperty("network_info")
    @Override
    public UserNetworkInfo networkInfo() {
        return networkInfo;
    }

    /**
     * Lists every field in declaration order, with null fields printed as "null". The prefix uses
     * the abstract type name, not this class's name.
     */
    @Override
    public String toString() {
        return "UploadWithLocalPhoto{"
                + "uuid=" + uuid + ", "
                + "startedAt=" + startedAt + ", "
                + "createdAt=" + createdAt + ", "
                + "workItemId=" + workItemId + ", "
                + "itemTask=" + itemTask + ", "
                + "polygonTask=" + polygonTask + ", "
                + "campaignId=" + campaignId + ", "
                + "sourceCampaignId=" + sourceCampaignId + ", "
                + "appVersion=" + appVersion + ", "
                + "appVersionName=" + appVersionName + ", "
                + "sdkVersionAsAString=" + sdkVersionAsAString + ", "
                + "localPhotoPath=" + localPhotoPath + ", "
                + "polygon=" + polygon + ", "
                + "place=" + place + ", "
                + "location=" + location + ", "
                + "checkin=" + checkin + ", "
                + "points=" + points + ", "
                + "batteryInfo=" + batteryInfo + ", "
                + "numSaves=" + numSaves + ", "
                + "outputs=" + outputs + ", "
                + "referrer=" + referrer + ", "
                + "parentUuid=" + parentUuid + ", "
                + "childUuids=" + childUuids + ", "
                + "complete=" + complete + ", "
                + "imageCaptureProperties=" + imageCaptureProperties + ", "
                + "networkInfo=" + networkInfo
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The check is against the abstract UploadWithLocalPhoto type and reads the other side
        // through its accessors. Any implementation of that type with the same values therefore
        // compares equal.
        if (o instanceof UploadWithLocalPhoto) {
            UploadWithLocalPhoto that = (UploadWithLocalPhoto) o;
            // Required fields are compared with a direct equals call because the constructor
            // guarantees they are non-null. Primitive fields use ==.
            return this.uuid.equals(that.uuid())
                    && this.startedAt == that.startedAt()
                    && this.createdAt == that.createdAt()
                    && this.workItemId.equals(that.workItemId())
                    && (this.itemTask == null ? that.itemTask() == null : this.itemTask.equals(that.itemTask()))
                    && (this.polygonTask == null ? that.polygonTask() == null : this.polygonTask.equals(that.polygonTask()))
                    && (this.campaignId == null ? that.campaignId() == null : this.campaignId.equals(that.campaignId()))
                    && (this.sourceCampaignId == null ? that.sourceCampaignId() == null : this.sourceCampaignId.equals(that.sourceCampaignId()))
                    && this.appVersion.equals(that.appVersion())
                    && this.appVersionName.equals(that.appVersionName())
                    && this.sdkVersionAsAString.equals(that.sdkVersionAsAString())
                    && (this.localPhotoPath == null ? that.localPhotoPath() == null : this.localPhotoPath.equals(that.localPhotoPath()))
                    && (this.polygon == null ? that.polygon() == null : this.polygon.equals(that.polygon()))
                    && (this.place == null ? that.place() == null : this.place.equals(that.place()))
                    && (this.location == null ? that.location() == null : this.location.equals(that.location()))
                    && (this.checkin == null ? that.checkin() == null : this.checkin.equals(that.checkin()))
                    && this.points == that.points()
                    && (this.batteryInfo == null ? that.batteryInfo() == null : this.batteryInfo.equals(that.batteryInfo()))
                    && this.numSaves == that.numSaves()
                    && this.outputs.equals(that.outputs())
                    && (this.referrer == null ? that.referrer() == null : this.referrer.equals(that.referrer()))
                    && (this.parentUuid == null ? that.parentUuid() == null : this.parentUuid.equals(that.parentUuid()))
                    && this.childUuids.equals(that.childUuids())
                    && this.complete == that.complete()
                    && (this.imageCaptureProperties == null ? that.imageCaptureProperties() == null : this.imageCaptureProperties.equals(that.imageCaptureProperties()))
                    && (this.networkInfo == null ? that.networkInfo() == null : this.networkInfo.equals(that.networkInfo()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by XOR followed by multiplication by 1000003, in the same order
        // as equals compares them. Fields that are equal under equals therefore give equal hashes.
        // A null nullable field contributes 0.
        int h = 1;
        h *= 1000003;
        h = (h ^ this.uuid.hashCode()) * 1000003;
        // Folds the 64-bit value into 32 bits by XORing its high and low halves. For example,
        // startedAt 0x100000001 has high half 1 and low half 1, which XOR to 0, so the cast yields
        // 0.
        h = (h ^ (int) ((this.startedAt >>> 32) ^ this.startedAt)) * 1000003;
        h = (h ^ (int) ((this.createdAt >>> 32) ^ this.createdAt)) * 1000003;
        h = (h ^ this.workItemId.hashCode()) * 1000003;
        h = (h ^ (this.itemTask == null ? 0 : this.itemTask.hashCode())) * 1000003;
        h = (h ^ (this.polygonTask == null ? 0 : this.polygonTask.hashCode())) * 1000003;
        h = (h ^ (this.campaignId == null ? 0 : this.campaignId.hashCode())) * 1000003;
        h = (h ^ (this.sourceCampaignId == null ? 0 : this.sourceCampaignId.hashCode())) * 1000003;
        h = (h ^ this.appVersion.hashCode()) * 1000003;
        h = (h ^ this.appVersionName.hashCode()) * 1000003;
        h = (h ^ this.sdkVersionAsAString.hashCode()) * 1000003;
        h = (h ^ (this.localPhotoPath == null ? 0 : this.localPhotoPath.hashCode())) * 1000003;
        h = (h ^ (this.polygon == null ? 0 : this.polygon.hashCode())) * 1000003;
        h = (h ^ (this.place == null ? 0 : this.place.hashCode())) * 1000003;
        h = (h ^ (this.location == null ? 0 : this.location.hashCode())) * 1000003;
        h = (h ^ (this.checkin == null ? 0 : this.checkin.hashCode())) * 1000003;
        h = (h ^ this.points) * 1000003;
        h = (h ^ (this.batteryInfo == null ? 0 : this.batteryInfo.hashCode())) * 1000003;
        h = (h ^ this.numSaves) * 1000003;
        h = (h ^ this.outputs.hashCode()) * 1000003;
        h = (h ^ (this.referrer == null ? 0 : this.referrer.hashCode())) * 1000003;
        h = (h ^ (this.parentUuid == null ? 0 : this.parentUuid.hashCode())) * 1000003;
        h = (h ^ this.childUuids.hashCode()) * 1000003;
        // The values 1231 and 1237 are the ones Boolean.hashCode returns for true and false.
        h = (h ^ (this.complete ? 1231 : 1237)) * 1000003;
        h = (h ^ (this.imageCaptureProperties == null ? 0 : this.imageCaptureProperties.hashCode())) * 1000003;
        // The last field is XORed in without a trailing multiplication, which ends the chain.
        h = h ^ (this.networkInfo == null ? 0 : this.networkInfo.hashCode());
        return h;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel. It
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AutoParcel_UploadWithLocalPhoto> CREATOR = new Parcelable.Creator<AutoParcel_UploadWithLocalPhoto>() {
        @Override
        public AutoParcel_UploadWithLocalPhoto createFromParcel(Parcel in) {
            return new AutoParcel_UploadWithLocalPhoto(in);
        }

        @Override
        public AutoParcel_UploadWithLocalPhoto[] newArray(int size) {
            // Android uses this to allocate typed arrays when a Parcel holds several instances.
            // Every slot starts as null.
            return new AutoParcel_UploadWithLocalPhoto[size];
        }
    };

    /**
     * This class loader is passed to Parcel.readValue so the app's own model classes can be
     * resolved while reading.
     */
    private static final ClassLoader CL = AutoParcel_UploadWithLocalPhoto.class.getClassLoader();

    /**
     * Reads the 26 values in exactly the order writeToParcel wrote them, then delegates to the
     * main constructor, so the same null checks apply to parceled data. Boxed Long, Integer and
     * Boolean values are unboxed into the primitive parameters. writeToParcel boxes those
     * primitives, so they are never written as null.
     */
    private AutoParcel_UploadWithLocalPhoto(Parcel in) {
        this(
            (ObservationUuid) in.readValue(CL),
            (Long) in.readValue(CL),
            (Long) in.readValue(CL),
            (ItemUid) in.readValue(CL),
            (ItemTask) in.readValue(CL),
            (PolygonTask) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (CapturedPhotoPath) in.readValue(CL),
            (com.cyterel.model.Polygon) in.readValue(CL),
            (Place) in.readValue(CL),
            (LocationMeasurement) in.readValue(CL),
            (Checkin) in.readValue(CL),
            (Integer) in.readValue(CL),
            (BatteryInfo) in.readValue(CL),
            (Integer) in.readValue(CL),
            (List<FlexOutput>) in.readValue(CL),
            (DeepLinkReferrer) in.readValue(CL),
            (ObservationUuid) in.readValue(CL),
            (List<ObservationUuid>) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (ImageCaptureProperties) in.readValue(CL),
            (UserNetworkInfo) in.readValue(CL)
        );
    }

    /**
     * Writes each field with writeValue, which records a type tag before the value so readValue
     * can rebuild it. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.uuid);
        dest.writeValue(this.startedAt);
        dest.writeValue(this.createdAt);
        dest.writeValue(this.workItemId);
        dest.writeValue(this.itemTask);
        dest.writeValue(this.polygonTask);
        dest.writeValue(this.campaignId);
        dest.writeValue(this.sourceCampaignId);
        dest.writeValue(this.appVersion);
        dest.writeValue(this.appVersionName);
        dest.writeValue(this.sdkVersionAsAString);
        dest.writeValue(this.localPhotoPath);
        dest.writeValue(this.polygon);
        dest.writeValue(this.place);
        dest.writeValue(this.location);
        dest.writeValue(this.checkin);
        dest.writeValue(this.points);
        dest.writeValue(this.batteryInfo);
        dest.writeValue(this.numSaves);
        dest.writeValue(this.outputs);
        dest.writeValue(this.referrer);
        dest.writeValue(this.parentUuid);
        dest.writeValue(this.childUuids);
        dest.writeValue(this.complete);
        dest.writeValue(this.imageCaptureProperties);
        dest.writeValue(this.networkInfo);
    }

    /**
     * Returning 0 tells Android the Parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
