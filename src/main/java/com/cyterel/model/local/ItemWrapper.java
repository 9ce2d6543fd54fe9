package com.cyterel.model.local;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.Item;
import com.cyterel.model.util.LocallyPersistedObject;

/**
 * Persisted item; only "item" goes through JSON, and the id, uid and prompt columns are set only
 * by the row constructor.
 */
public class ItemWrapper extends LocallyPersistedObject {
    @JsonProperty("item")
    public final Item item;

    public final Long itemId;
    public final String itemEntityId;
    public final String shortPrompt;

    /**
     * Jackson uses this constructor, so after a JSON read the id, entity id and prompt are always
     * null.
     */
    @JsonCreator
    public ItemWrapper(@JsonProperty("item") Item item) {
        this.item = item;
        itemId = null;
        itemEntityId = null;
        shortPrompt = null;
    }

    @JsonIgnore
    public ItemWrapper(Item item, Long itemId, String itemEntityId, String shortPrompt) {
        this.item = item;
        this.itemId = itemId;
        this.itemEntityId = itemEntityId;
        this.shortPrompt = shortPrompt;
    }
}
