/*
 * Holds four ready-made CREATE VIEW statements, each wrapping one of the TaskSearchSQLQueries
 * selects under a fixed view name. They are built once, when the class is initialized.
 */
package com.cyterel.app.data.persistence;

import com.cyterel.app.data.persistence.sql.Node;
import com.cyterel.app.data.persistence.sql.TaskSearchSQLQueries;
import com.cyterel.app.data.persistence.sql.ViewCreateBuilder;

public class SQLiteViewHelper {

    /**
     * The view names are private, so only the built statements below expose them.
     */
    private static final String VIEW_LOCAL_COUNT = "local_observation_count";
    private static final String VIEW_AVAILABILITY = "task_availability";
    private static final String VIEW_TASK_TAG = "task_tags";
    private static final String VIEW_ALL_GROUPS = "groups_list";

    public static final Node STMT_VIEW_LOCAL_OBSERVATION =
            new ViewCreateBuilder(VIEW_LOCAL_COUNT).as(TaskSearchSQLQueries.TASK_CAPTURES.build()).build();

    public static final Node STMT_VIEW_TASK_AVAILABILITY =
            new ViewCreateBuilder(VIEW_AVAILABILITY).as(TaskSearchSQLQueries.TASK_AVAILABILITY.build()).build();

    public static final Node STMT_VIEW_TASK_TAG =
            new ViewCreateBuilder(VIEW_TASK_TAG).as(TaskSearchSQLQueries.TASK_TAG.build()).build();

    public static final Node STMT_ALL_GROUPS =
            new ViewCreateBuilder(VIEW_ALL_GROUPS).as(TaskSearchSQLQueries.ALL_GROUPS.build()).build();

}
