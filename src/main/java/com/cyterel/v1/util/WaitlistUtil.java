/*
 * Shows the waitlist only for a network load with no task list items; an empty cached load does
 * not qualify.
 */
package com.cyterel.v1.util;

import com.cyterel.model.local.DataSource;
import com.cyterel.model.local.TaskLoad;

public class WaitlistUtil {
    public static boolean shouldShowWaitlistFragment(TaskLoad taskLoad) {
        return taskLoad.source == DataSource.NETWORK &&
                taskLoad.taskListItems().isEmpty();
    }
}
