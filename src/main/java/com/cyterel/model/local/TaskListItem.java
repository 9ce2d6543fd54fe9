/*
 * What a task list row must supply: a long hash, a title and an optional description.
 */
package com.cyterel.model.local;

import com.cyterel.guava_lite.Optional;

public interface TaskListItem {

    long getHashcode();
    String getTitle();
    Optional<String> getDescription();

}
