/*
 * Wraps the onboarding item task found under the JSON "onboarding" key. create is the Jackson
 * entry point, and onboarding() reads the task back under the same key.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class Chats {
    @JsonCreator
    public static Chats create(@JsonProperty("onboarding") ItemTask itemTask) {
        return new AutoParcel_Chats(itemTask);
    }

    @JsonProperty("onboarding")
    public abstract ItemTask onboarding();
}
