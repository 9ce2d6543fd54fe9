package com.cyterel.model.local;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.TaskId;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.util.LocallyPersistedObject;

/**
 * Persisted upload together with the task it belongs to.
 */
public class UploadWrapper extends LocallyPersistedObject {

    @JsonProperty("upload")
    public final UploadWithLocalPhoto uploadWithLocalPhoto;
    /**
     * Written and read under "item_id", so the key name is the same on the way in and
     * out.
     */
    @JsonProperty("item_id")
    public final TaskId taskId;

    @JsonCreator
    public UploadWrapper(
            @JsonProperty("upload") UploadWithLocalPhoto uploadWithLocalPhoto,
            @JsonProperty("item_id") TaskId taskId) {
        this.uploadWithLocalPhoto = uploadWithLocalPhoto;
        this.taskId = taskId;
    }
}
