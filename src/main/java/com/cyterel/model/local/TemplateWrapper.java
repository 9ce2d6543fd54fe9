/*
 * Persisted JSON wrapper for one FlexForm template under the "template" key.
 */
package com.cyterel.model.local;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.flex.FlexForm;
import com.cyterel.model.util.LocallyPersistedObject;

public class TemplateWrapper extends LocallyPersistedObject {
    @JsonProperty("template")
    public final FlexForm template;

    @JsonCreator
    public TemplateWrapper(
            @JsonProperty("template") FlexForm template) {
        this.template = template;
    }

    @JsonIgnore
    public String getTaskType() {
        // Gives the simple class name of the template's runtime class.
        return this.template.getClass().getSimpleName();
    }
}
