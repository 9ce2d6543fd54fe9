/*
 * Orders items by their work item's short prompt, using case-sensitive String.compareTo.
 */
package com.cyterel.app.data.util;

import com.cyterel.model.Item;

import java.util.Comparator;

public class ItemComparator implements Comparator<Item> {

    @Override
    public int compare(Item lhs, Item rhs) {
        return lhs.workItem().shortPrompt().compareTo(rhs.workItem().shortPrompt());
    }
}
