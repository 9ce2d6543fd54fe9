/*
 * Holds one observation as kept on the device before its photo is uploaded, mapping every accessor
 * to a snake_case JSON key through Jackson, with AutoParcel providing the concrete Parcelable
 * class. Jackson and the code below both build instances through create, which replaces missing
 * lists, the completion flag and capture properties with defaults. The nested Builder is the usual
 * way to make one: start it empty for a new observation or seeded from a stored one, apply
 * setters, then call createUpload, which stamps the app version, validates the task fields and
 * bumps the save counter. Static helpers turn a polygon survey into a Builder, and completedCopy
 * marks an observation complete.
 */
package com.cyterel.model;

import android.app.Application;
import android.os.Build;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.local.CapturedPhotoPath;
import com.cyterel.model.util.BuildInfo;
import com.cyterel.model.util.StringUtil;
import com.cyterel.util.exception.InvalidUploadException;

import java.util.ArrayList;
import java.util.List;

import auto.parcel.AutoParcel;

/**
 * Instances have no setters; to change a value, seed a Builder with the instance or call
 * completedCopy, both of which return a new object.
 */
@SuppressWarnings("unused")
@AutoParcel
public abstract class UploadWithLocalPhoto implements Parcelable {

    /**
     * Jackson calls this when reading JSON, and createUpload and completedCopy call it directly,
     * so its null defaults apply on every path. The JSON key os_version feeds sdkVersionAsAString
     * and entity_uuid feeds itemUid.
     */
    @JsonCreator
    static UploadWithLocalPhoto create(@JsonProperty("uuid") ObservationUuid uuid,
        @JsonProperty("started") long startedAt,
        @JsonProperty("created") long createdAt,
        @JsonProperty("entity_uuid") ItemUid itemUid,
        @JsonProperty("task") ItemTask itemTask,
        @JsonProperty("polygon_task") PolygonTask polygonTask,
        @JsonProperty("campaign_id") String campaignId,
        @JsonProperty("source_campaign_id") String sourceCampaignId,
        @JsonProperty("app_version") String appVersion,
        @JsonProperty("app_version_name") String appVersionName,
        @JsonProperty("os_version") String sdkVersionAsAString,
        @JsonProperty("local_photo_path") CapturedPhotoPath localPhotoPath,
        @JsonProperty("polygon") Polygon polygon,
        @JsonProperty("place") Place place,
        @JsonProperty("location") LocationMeasurement location,
        @JsonProperty("checkin") Checkin checkin,
        @JsonProperty("points") int points,
        @JsonProperty("battery_info") BatteryInfo batteryInfo,
        @JsonProperty("num_saves") int numSaves,
        @JsonProperty("outputs") List<FlexOutput> outputs,
        @JsonProperty("referrer") DeepLinkReferrer referrer,
        @JsonProperty("parent_uuid") ObservationUuid parentUuid,
        @JsonProperty("child_uuids") List<ObservationUuid> childUuids,
        @JsonProperty("complete") Boolean complete,
        @JsonProperty("image_capture_properties") ImageCaptureProperties imageCaptureProperties,
        @JsonProperty("network_info") UserNetworkInfo userNetworkInfo) {

        // Absent lists become empty lists so callers can iterate outputs and childUuids without
        // null checks.
        outputs = outputs == null ? new ArrayList<>() : outputs;
        childUuids = childUuids == null ? new ArrayList<>() : childUuids;
        // A missing complete key counts as true, so JSON written without it is read back as a
        // finished observation; the Builder always passes a non-null value because its complete
        // field is a primitive boolean.
        complete = complete == null ? true : complete;
        // Missing capture properties become the empty set from ImageCaptureProperties rather than
        // staying null.
        imageCaptureProperties = (imageCaptureProperties == null) ? ImageCaptureProperties.createEmptyProperties() : imageCaptureProperties;

        return new AutoParcel_UploadWithLocalPhoto(uuid, startedAt, createdAt, itemUid, itemTask,
            polygonTask, campaignId, sourceCampaignId, appVersion, appVersionName, sdkVersionAsAString, localPhotoPath,
            polygon, place, location, checkin, points, batteryInfo, numSaves, outputs, referrer, parentUuid, childUuids,
            complete, imageCaptureProperties, userNetworkInfo);
    }

    @JsonProperty("uuid")
    public abstract ObservationUuid uuid();

    /**
     * Serialised as entity_uuid; the Builder fills it from the item task or, for surveys, from the
     * polygon task's work item id.
     */
    @JsonProperty("entity_uuid")
    public abstract ItemUid workItemId();

    @JsonProperty("created")
    public abstract long createdAt();

    @JsonProperty("started")
    public abstract long startedAt();

    @JsonProperty("task")
    public abstract ItemTask itemTask();

    @JsonProperty("polygon_task")
    public abstract PolygonTask polygonTask();

    @JsonProperty("campaign_id")
    public abstract String campaignId();

    @JsonProperty("source_campaign_id")
    public abstract String sourceCampaignId();

    @JsonProperty("app_version")
    public abstract String appVersion();

    @JsonProperty("app_version_name")
    public abstract String appVersionName();

    /**
     * OS API level as text; a new Builder fills it from Build.VERSION.SDK_INT.
     */
    @JsonProperty("os_version")
    public abstract String sdkVersionAsAString();

    @JsonProperty("local_photo_path")
    public abstract CapturedPhotoPath localPhotoPath();

    @JsonProperty("polygon")
    public abstract Polygon polygon();

    @JsonProperty("place")
    public abstract Place place();

    @JsonProperty("location")
    public abstract LocationMeasurement location();

    @JsonProperty("checkin")
    public abstract Checkin checkin();

    @JsonProperty("points")
    public abstract int points();

    @JsonProperty("battery_info")
    public abstract BatteryInfo batteryInfo();

    /**
     * Counts writes through createUpload: the first build from a new Builder yields 0, and each
     * rebuild from the stored copy adds one.
     */
    @JsonProperty("num_saves")
    public abstract int numSaves();

    @JsonProperty("outputs")
    public abstract List<FlexOutput> outputs();

    @JsonProperty("referrer")
    public abstract DeepLinkReferrer referrer();

    /**
     * The observation that precedes this one, when this observation is only part of a survey.
     */
    @JsonProperty("parent_uuid")
    public abstract ObservationUuid parentUuid();

    /**
     * The observations that follow this one.
     */
    @JsonProperty("child_uuids")
    public abstract List<ObservationUuid> childUuids();

    /**
     * Whether the user has finished this observation.
     */
    @JsonProperty("complete")
    public abstract boolean complete();

    @JsonProperty("image_capture_properties")
    public abstract ImageCaptureProperties imageCaptureProperties();

    @JsonProperty("network_info")
    public abstract UserNetworkInfo networkInfo();

    /**
     * Mutable collector for one observation; its fields mirror the accessors except the campaign
     * id, which is derived from whichever task is set when createUpload runs.
     */
    public static class Builder {

        protected ItemTask itemTask;

        protected PolygonTask polygonTask;

        private ObservationUuid uuid;

        private long startedAt;

        private long createdAt;

        private ItemUid itemUid;

        private String appVersion;

        private String appVersionName;

        /**
         * Defaults to the running device's API level; the existing-observation branch of the
         * constructor overwrites it with the stored value.
         */
        private String sdkVersionAsAString = String.valueOf(Build.VERSION.SDK_INT);

        private CapturedPhotoPath localPhotoPath;

        private Polygon polygon;

        private Place place;

        private LocationMeasurement location;

        private Checkin checkin;

        private int points;

        private BatteryInfo batteryInfo;

        private int numSaves;

        /**
         * Fixed at construction: true only when no existing observation was supplied.
         */
        private final boolean isInitialCreate;

        private List<FlexOutput> outputs;

        private DeepLinkReferrer referrer;

        private boolean complete;

        private String sourceCampaignId;

        private ObservationUuid parentUuid;

        /**
         * Final reference, so children are added through addChildUuid rather than by replacing the
         * list.
         */
        private final List<ObservationUuid> childUuids;

        private ImageCaptureProperties imageCaptureProperties;

        private UserNetworkInfo userNetworkInfo;

        /***
         * Provides useful defaults for new observations.
         */
        public Builder(ObservationUuid newUuid,
            Optional<UploadWithLocalPhoto> existingObservation,
            long startedTime,
            long createdTime) {
            // For a new observation only the passed uuid and times, the counters, empty lists and
            // complete = false are set; tasks, place, location and other references stay null
            // until the setters fill them.
            if (!existingObservation.isPresent()) {
                uuid = newUuid;
                startedAt = startedTime;
                createdAt = createdTime;
                points = 0;
                isInitialCreate = true;
                // Starts at -1 because createUpload passes numSaves + 1, so the first stored value
                // is 0.
                numSaves = -1;
                outputs = new ArrayList<>();
                childUuids = new ArrayList<>();
                complete = false;
            } else {
                // A stored observation wins over the arguments: newUuid, startedTime and
                // createdTime are ignored and every stored field, including the save counter and
                // completion flag, is copied.
                uuid = existingObservation.get().uuid();
                startedAt = existingObservation.get().startedAt();
                createdAt = existingObservation.get().createdAt();
                itemTask = existingObservation.get().itemTask();
                itemUid = existingObservation.get().workItemId();
                polygonTask = existingObservation.get().polygonTask();
                appVersion = existingObservation.get().appVersion();
                appVersionName = existingObservation.get().appVersionName();
                sdkVersionAsAString = existingObservation.get().sdkVersionAsAString();
                localPhotoPath = existingObservation.get().localPhotoPath();
                polygon = existingObservation.get().polygon();
                place = existingObservation.get().place();
                location = existingObservation.get().location();
                checkin = existingObservation.get().checkin();
                points = existingObservation.get().points();
                isInitialCreate = false;
                numSaves = existingObservation.get().numSaves();
                outputs = existingObservation.get().outputs();
                referrer = existingObservation.get().referrer();
                sourceCampaignId = existingObservation.get().sourceCampaignId();
                parentUuid = existingObservation.get().parentUuid();
                childUuids = existingObservation.get().childUuids();
                complete = existingObservation.get().complete();
                imageCaptureProperties = existingObservation.get().imageCaptureProperties();
                userNetworkInfo = existingObservation.get().networkInfo();
            }
        }

        /**
         * Reads the fields as they are at call time, so every setter must run first; the builder
         * is not reset afterwards.
         */
        public UploadWithLocalPhoto createUpload(Application application) {
            // Version code and name always come from the running app, replacing any copied from a
            // stored observation, and are set before validation so the non-empty check sees them.
            appVersion = BuildInfo.getAppVersionCode(application);
            appVersionName = BuildInfo.getAppVersionName(application);
            if (!verifyBaseUploadParams()) {
                throw new InvalidUploadException("Invalid parameters");
            }
            // Compares by value, so an equal but separately created ItemUid passes this check.
            if (itemTask != null && itemUid != null && !itemUid.equals(itemTask.workItemId())) {
                throw new InvalidUploadException("NonNull ItemTask does not match WorkItemId");
            }

            // campaignId() cannot throw here because validation already required one of the two
            // tasks. numSaves + 1 is stored: a builder seeded from an observation with numSaves 2
            // produces 3.
            return create(uuid, startedAt, createdAt, itemUid, itemTask, polygonTask,
                campaignId(), sourceCampaignId, appVersion, appVersionName, sdkVersionAsAString, localPhotoPath, polygon, place,
                location, checkin, points, batteryInfo, numSaves + 1, outputs, referrer,
                parentUuid, childUuids, complete, imageCaptureProperties, userNetworkInfo);
        }

        /**
         * Prefers the item task's campaign when both tasks are set, and throws when neither is
         * set.
         */
        public String campaignId() {
            if (itemTask != null) {
                return itemTask.campaignId();
            } else if (polygonTask != null) {
                return polygonTask.campaignId();
            } else {
                throw new RuntimeException("Whoa, cannot build an obs without a task");
            }
        }

        /**
         * Also copies the task's work item id, so a later setWorkItemId with a different id makes
         * createUpload throw. Passing null clears the task but keeps the previous itemUid.
         */
        public Builder setItemTask(ItemTask itemTask) {
            this.itemTask = itemTask;
            if (itemTask != null) {
                itemUid = itemTask.workItemId();
            }
            return this;
        }

        public Builder setWorkItemId(ItemUid itemUid) {
            this.itemUid = itemUid;
            return this;
        }

        public Builder setPolygonTask(PolygonTask polygonTask) {
            this.polygonTask = polygonTask;
            return this;
        }

        public Builder setSourceCampaignId(String sourceCampaignId) {
            this.sourceCampaignId = sourceCampaignId;
            return this;
        }

        public Builder setLocalPhotoPath(CapturedPhotoPath localPhotoPath) {
            this.localPhotoPath = localPhotoPath;
            return this;
        }

        public Builder setPolygon(Polygon polygon) {
            this.polygon = polygon;
            return this;
        }

        public Builder setPlace(Place place) {
            this.place = place;
            return this;
        }

        public Builder setLocation(LocationMeasurement location) {
            this.location = location;
            return this;
        }

        public Builder setCheckin(Checkin checkin) {
            this.checkin = checkin;
            return this;
        }

        public Builder setPoints(int points) {
            this.points = points;
            return this;
        }

        public Builder setBatteryInfo(BatteryInfo batteryInfo) {
            this.batteryInfo = batteryInfo;
            return this;
        }

        public Builder setOutputs(List<FlexOutput> outputs) {
            this.outputs = outputs;
            return this;
        }

        public Builder setReferrer(DeepLinkReferrer referrer) {
            this.referrer = referrer;
            return this;
        }

        public Builder setParentUuid(ObservationUuid parentUuid) {
            this.parentUuid = parentUuid;
            return this;
        }

        /**
         * Adds rather than replaces; the same uuid added twice appears twice.
         */
        public Builder addChildUuid(ObservationUuid observationUuid) {
            childUuids.add(observationUuid);
            return this;
        }

        public Builder setComplete(boolean complete) {
            this.complete = complete;
            return this;
        }

        public Builder setImageCaptureProperties(ImageCaptureProperties imageCaptureProperties) {
            this.imageCaptureProperties = imageCaptureProperties;
            return this;
        }

        public Builder setUserNetworkInfo(UserNetworkInfo userNetworkInfo) {
            this.userNetworkInfo = userNetworkInfo;
            return this;
        }

        /**
         * Requires a uuid, at least one of the two tasks, and non-empty app version, version name
         * and API level strings; photo path, location and the other fields are not checked.
         */
        protected boolean verifyBaseUploadParams() {
            return uuid != null && (itemTask != null || polygonTask != null) && !StringUtil.isNullOrEmpty(appVersion)
                && !StringUtil.isNullOrEmpty(appVersionName) && !StringUtil.isNullOrEmpty(sdkVersionAsAString);
        }

        public boolean isInitialCreate() {
            return isInitialCreate;
        }
    }

    /**
     * Starts a new, unfinished observation for a polygon survey, reusing the survey's uuid and
     * start time with now as the creation time. It returns the Builder, so callers still add
     * remaining fields and call createUpload.
     */
    @JsonIgnore
    public static Builder wipSurvey(final PolygonSurvey survey, final long now) {
        return new Builder(survey.uuid(), Optional.absent(), survey.startedAt(), now)
            .setPolygon(survey.polygon())
            // Need both task and workItemId because they exist as separate fields on UploadWithLocalPhoto
            .setPolygonTask(survey.polygonTask())
            .setWorkItemId(survey.polygonTask().workItemId())
            .setComplete(false);
    }

    /**
     * Same as wipSurvey except that complete is set to true.
     */
    @JsonIgnore
    public static Builder completeSurvey(final PolygonSurvey survey, final long now) {
        return new Builder(survey.uuid(), Optional.absent(), survey.startedAt(), now)
            .setPolygon(survey.polygon())
            // Need both task and workItemId because they exist as separate fields on UploadWithLocalPhoto
            .setPolygonTask(survey.polygonTask())
            .setWorkItemId(survey.polygonTask().workItemId())
            .setComplete(true);
    }

    /**
     * Rebuilds this observation through create with complete forced to true; numSaves is kept as
     * is, unlike createUpload, which adds one.
     */
    @JsonIgnore
    public UploadWithLocalPhoto completedCopy() {
        return UploadWithLocalPhoto.create(uuid(), startedAt(), createdAt(), workItemId(), itemTask(), polygonTask(), campaignId(),
            sourceCampaignId(), appVersion(), appVersionName(), sdkVersionAsAString(), localPhotoPath(), polygon(), place(),
            location(), checkin(), points(), batteryInfo(), numSaves(), outputs(), referrer(), parentUuid(),
            childUuids(), true, imageCaptureProperties(), networkInfo());
    }

    /**
     * The item task takes precedence; the result is null only when both tasks are null.
     */
    @JsonIgnore
    public Task task() {
        return itemTask() != null ? itemTask() : polygonTask();
    }

    /**
     * Item tasks are labelled with their work item's short prompt and polygon tasks with the
     * polygon's name; the result is null when there is no task or when a polygon task has no
     * polygon.
     */
    @JsonIgnore
    public String getLabel() {
        final Task task = task();
        String label = null;
        if (task instanceof ItemTask) {
            label = ((ItemTask) task).workItem().shortPrompt();
        } else if (task instanceof PolygonTask && polygon() != null) {
            label = polygon().name();
        }
        return label;
    }

    /**
     * Reads points from the item task's metadata rather than from the stored points field, so
     * observations with only a polygon task give 0.
     */
    @JsonIgnore
    public int getPoints() {
        return itemTask() != null ? itemTask().metadata().points() : 0;
    }
}
