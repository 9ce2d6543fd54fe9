/*
 * Persisted JSON wrapper that stores one StubItemTask under the "stub" key.
 */
package com.cyterel.model.local;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.StubItemTask;
import com.cyterel.model.util.LocallyPersistedObject;

public class StubItemTaskWrapper extends LocallyPersistedObject {
    @JsonProperty("stub")
    public final StubItemTask stubItemTask;

    @JsonCreator
    public StubItemTaskWrapper(@JsonProperty("stub") StubItemTask stubItemTask) {
        this.stubItemTask = stubItemTask;
    }
}
