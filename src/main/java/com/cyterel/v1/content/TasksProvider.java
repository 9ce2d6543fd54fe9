/*
 * Serves task search and the raw searchable and task tables through a content provider whose URIs
 * are matched to QueryType values by ordinal. onCreate injects the database helper and event
 * tracker, which query, insert and delete then depend on. Search and suggestion queries build SQL
 * from URI path segments. They run it through getOutputFromSQLQueryAndLogTime, which wraps the
 * result in TaskSearchCursorWrapper and reports the query type and row count. Table queries pass
 * the caller's projection, selection and sort straight to SQLiteDatabase.query. Writes cover
 * inserting one tag and deleting all tags, and update always throws.
 */
package com.cyterel.v1.content;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.CustomDimensionIndex;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.analytics.util.TimedStages;
import com.cyterel.app.data.persistence.PersistenceHelper;
import com.cyterel.app.data.persistence.sql.Node;
import com.cyterel.app.data.persistence.sql.TaskSearchSQLQueries;
import com.cyterel.app.data.search.TaskProviderHelper;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.ObjectGraph;

import java.util.List;

import javax.inject.Inject;

/**
 * Tasks Content Provider
 * <p>
 * Provides access to search for tasks
 */
public class TasksProvider extends ContentProvider {

    /**
     * Set by injection in onCreate, so query, insert and delete rely on onCreate having run first.
     */
    @Inject
    PersistenceHelper persistenceHelper;
    /**
     * Receives the search query events built in getOutputFromSQLQueryAndLogTime; also set in
     * onCreate.
     */
    @Inject
    EventTracker eventTracker;

    /**
     * Represents different queries the caller can ask the ContentProvider to resolve
     */
    private enum QueryType {
        /**
         * Essentially not having any search string in the query
         */
        QUERY_ALL_TASKS,
        /**
         * Essentially not having any search string in the query, limited to a place
         */
        QUERY_ALL_TASKS_AT_PLACE,
        /**
         * Return all tasks that match a full text query
         */
        QUERY_TASKS,
        /**
         * Return tasks that start with a sub-string
         */
        QUERY_SUGGESTIONS,
        /**
         * Tasks that match a full text query at a place
         */
        QUERY_TASKS_AT_PLACE,
        /**
         * Tasks that start with a sub-string at a place
         */
        QUERY_SUGGESTIONS_AT_PLACE,
        /**
         * Query on the tasks table
         */
        QUERY_TASKS_TABLE,
        /**
         * Query on the searchable table
         */
        QUERY_SEARCHABLES,
        /**
         * Delete all tags
         */
        ALL_TAGS,
        /**
         * Insert a single tag
         */
        SINGLE_TAG
    }


    /**
     * Authority shared by every pattern registered below; a URI with any other authority matches
     * none of them.
     */
    private static final String PROVIDER_NAME = "com.cyterel.v1.TaskSearch";
    /**
     * Maps each URI pattern to a QueryType ordinal, which getQueryType indexes back into
     * QueryType.values().
     */
    private static final UriMatcher taskQueryMatcher;

    static {
        // URIs that match no pattern return NO_MATCH, which is -1, and getQueryType turns that
        // into null.
        taskQueryMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        //E.g. content://com.cyterel.v1.TaskSearch/tasks/all/
        taskQueryMatcher.addURI(PROVIDER_NAME, "tasks/all/", QueryType.QUERY_ALL_TASKS.ordinal());
        //E.g. content://com.cyterel.v1.TaskSearch/tasks/all/7840bef2971ae11337
        taskQueryMatcher.addURI(PROVIDER_NAME, "tasks/all/*", QueryType.QUERY_ALL_TASKS_AT_PLACE.ordinal());
        //E.g. content://com.cyterel.v1.TaskSearch/tasks/tasks/engine/
        taskQueryMatcher.addURI(PROVIDER_NAME, "tasks/tasks/*/", QueryType.QUERY_TASKS.ordinal());
        //E.g. content://com.cyterel.v1.TaskSearch/tasks/tasks/engine/place/7840bef2971ae11337
        taskQueryMatcher.addURI(PROVIDER_NAME, "tasks/tasks/*/place/*", QueryType.QUERY_TASKS_AT_PLACE.ordinal());
        //E.g. content://com.cyterel.v1.TaskSearch/tasks/suggestions/eng
        taskQueryMatcher.addURI(PROVIDER_NAME, "tasks/suggestions/*", QueryType.QUERY_SUGGESTIONS.ordinal());
        //E.g. content://com.cyterel.v1.TaskSearch/tasks/suggestions/eng/place/7840bef2971ae11337
        taskQueryMatcher.addURI(PROVIDER_NAME, "tasks/suggestions/*/place/*", QueryType.QUERY_SUGGESTIONS_AT_PLACE.ordinal());
        //E.g. content://com.cyterel.v1.TaskSearch/table/searchables
        taskQueryMatcher.addURI(PROVIDER_NAME, "table/searchables", QueryType.QUERY_SEARCHABLES.ordinal());
        //E.g. content://com.cyterel.v1.TaskSearch/table/tasks
        taskQueryMatcher.addURI(PROVIDER_NAME, "table/tasks", QueryType.QUERY_TASKS_TABLE.ordinal());

        //E.g. content://com.cyterel.v1.TaskSearch/tasks/tags/all/
        taskQueryMatcher.addURI(PROVIDER_NAME, "tasks/tags/all/", QueryType.ALL_TAGS.ordinal());
        //E.g. content://com.cyterel.v1.TaskSearch/tasks/tag/
        taskQueryMatcher.addURI(PROVIDER_NAME, "tasks/tag/", QueryType.SINGLE_TAG.ordinal());
    }

    //Injects the dependencies when the provider is created
    @Override
    public boolean onCreate() {
        // The application context goes into the app module so the graph can fill persistenceHelper
        // and eventTracker on this instance.
        ObjectGraph objectGraph = ObjectGraph.create(new PremiseAppModule((Application) getContext().getApplicationContext()));
        objectGraph.inject(this);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        String type;
        // The two tag patterns have no MIME type and fall to the default, which throws.
        switch (getQueryType(uri)) {
            case QUERY_ALL_TASKS:
            case QUERY_ALL_TASKS_AT_PLACE:
            case QUERY_TASKS:
            case QUERY_TASKS_AT_PLACE:
                type = "vnd.android.cursor.dir/vnd.premise.tasks";
                break;
            case QUERY_SUGGESTIONS:
            case QUERY_SUGGESTIONS_AT_PLACE:
                type = "vnd.android.cursor.dir/vnd.premise.suggestions";
                break;
            case QUERY_SEARCHABLES:
                type = "vnd.android.cursor.dir/vnd.premise.tables.searchables";
                break;
            case QUERY_TASKS_TABLE:
                // Unlike the other readable URIs, the tasks table is reported with an item type
                // rather than a directory type.
                type = "vnd.android.cursor.item/vnd.premise.tables.task";
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return type;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteDatabase db = persistenceHelper.getReadableDatabase();
        Cursor c;
        QueryType actualQueryType = getQueryType(uri);

        // An unmatched URI returns null here instead of throwing, unlike getType, insert and
        // delete.
        if (actualQueryType == null) {
            return null;
        }

        switch (actualQueryType) {
            case QUERY_ALL_TASKS: {
                // With no search term and no place, the argument list is not passed, so rawQuery
                // gets no bind arguments.
                Node sqlServicePair = TaskSearchSQLQueries.searchTasks(null).build();
                c = getOutputFromSQLQueryAndLogTime(actualQueryType, db, sqlServicePair.statementString().toString(), null);
                break;
            }
            case QUERY_ALL_TASKS_AT_PLACE: {
                // The segments of tasks/all/<hash> are tasks, all and the hash, so index 2 is the
                // place hash.
                String geoHash = uri.getPathSegments().get(2);
                Node sqlServicePair = TaskSearchSQLQueries.searchTasks(null, geoHash).build();
                c = getOutputFromSQLQueryAndLogTime(actualQueryType, db, sqlServicePair.statementString().toString(), sqlServicePair.arguments());
                break;
            }
            case QUERY_TASKS: {
                // For tasks/tasks/<term>/ the term is at index 2, taken as it appears in the
                // decoded URI path.
                String rawSearchTerm = uri.getPathSegments().get(2);
                Node sqlServicePair = TaskSearchSQLQueries.searchTasks(rawSearchTerm).build();
                c = getOutputFromSQLQueryAndLogTime(actualQueryType, db, sqlServicePair.statementString().toString(), sqlServicePair.arguments());
                break;
            }
            case QUERY_TASKS_AT_PLACE: {
                String rawSearchTerm = uri.getPathSegments().get(2);
                // For tasks/tasks/<term>/place/<hash>, index 3 is the literal place segment and
                // index 4 is the hash.
                String geoHash = uri.getPathSegments().get(4);
                Node sqlServicePair = TaskSearchSQLQueries.searchTasks(rawSearchTerm, geoHash).build();
                c = getOutputFromSQLQueryAndLogTime(actualQueryType, db, sqlServicePair.statementString().toString(), sqlServicePair.arguments());
                break;
            }
            case QUERY_SUGGESTIONS: {
                String firstTerm = uri.getPathSegments().get(2);
                if (!StringUtil.isNullOrEmpty(firstTerm)) {
                    // Suggestions have no place filter and pass a limit argument of 5.
                    Node sqlServicePair = TaskSearchSQLQueries.searchTasksSuggestions(firstTerm, null, 5).build();
                    c = getOutputFromSQLQueryAndLogTime(actualQueryType, db, sqlServicePair.statementString().toString(), sqlServicePair.arguments());
                    break;
                }
                // When the term is null or empty, no SQL runs and the caller gets a null cursor.
                c = null;
                break;
            }
            case QUERY_SUGGESTIONS_AT_PLACE: {
                String firstTerm = uri.getPathSegments().get(2);
                // Checks the term before reading the place hash, so an empty term returns null
                // without touching index 4.
                if (StringUtil.isNullOrEmpty(firstTerm)) {
                    c = null;
                    break;
                }
                String geoHash = uri.getPathSegments().get(4);
                Node sqlServicePair = TaskSearchSQLQueries.searchTasksSuggestions(firstTerm, geoHash, 5).build();
                c = getOutputFromSQLQueryAndLogTime(actualQueryType, db, sqlServicePair.statementString().toString(), sqlServicePair.arguments());
                break;
            }

            case QUERY_SEARCHABLES:
                // The caller's projection, selection, arguments and sort order pass straight
                // through, with no grouping or having clause and no wrapper filtering.
                c = db.query(
                        "searchable",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            case QUERY_TASKS_TABLE:
                c = db.query(
                        "task",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            // Reached by the tag URIs, which are only meant for insert and delete.
            default:
                c = null;
                break;
        }
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the single-tag URI is writable; the values go unchanged to TaskProviderHelper on
        // the writable database.
        switch (getQueryType(uri)) {
            case SINGLE_TAG: {
                TaskProviderHelper.insertTag(persistenceHelper.getWriteableDatabase(), values);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unsupported URI to insert: " + uri);
            }
        }
        // Returns null instead of a URI for the new row, even after a successful insert.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        switch (getQueryType(uri)) {
            case ALL_TAGS: {
                // Returns the count that TaskProviderHelper reports.
                return TaskProviderHelper.deleteAllTags(persistenceHelper.getWriteableDatabase());
            }
            default: {
                throw new IllegalArgumentException("Unsupported URI to delete: " + uri);
            }
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Throws for every URI, including the ones that query accepts.
        throw new IllegalArgumentException("Unsupported URI to update: " + uri);
    }


    /**
     * Extracts the integer representing the type of the query
     *
     * @param uri incoming query
     * @return queryType, or null if the uri matches none
     */
    private QueryType getQueryType(Uri uri) {
        int queryType = taskQueryMatcher.match(uri);
        // Example: tasks/suggestions/eng matches code 3, the ordinal of QUERY_SUGGESTIONS, so
        // values()[3] returns that type.
        return (queryType >= 0) ? QueryType.values()[queryType] : null;
    }

    /**
     * Runs the query and reports how long it took and how many rows it returned
     *
     * @param queryType        type of query: task, suggestion, etc
     * @param db               an SQL database
     * @param sqlQuery         a raw SQLite Query string built from TaskSearchSQLQueries
     * @param selectArgumentList the set of arguments to pass with sqlQuery
     * @return the filtered query output
     */
    private TaskSearchCursorWrapper getOutputFromSQLQueryAndLogTime(QueryType queryType, SQLiteDatabase db,
                                                                    String sqlQuery, List<String> selectArgumentList) {
        String[] selectArguments = null;
        // A null or empty list leaves selectArguments null, so rawQuery receives no bind arguments
        // rather than an empty array.
        if (selectArgumentList != null && selectArgumentList.size() != 0) {
            selectArguments = selectArgumentList.toArray(new String[selectArgumentList.size()]);
        }

        // Built before rawQuery and the wrapper and stopped after them, so the event it reports
        // spans both; the query type name is attached up front.
        TimedStages timedStages = new TimedStages(
                CustomDimensionType.TASK_SEARCH_QUERY_TIME,
                eventTracker,
                PremiseEvent.TASK_SEARCH_QUERY,
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                        CustomDimensionType.TASK_SEARCH_QUERY_TYPE, queryType.name())
        );

        // The wrapper's constructor reads every row of the raw cursor, so the SQL runs here and
        // not on the caller's first access.
        TaskSearchCursorWrapper cursor = new TaskSearchCursorWrapper(db.rawQuery(sqlQuery, selectArguments));

        // The reported row count is the filtered count, after GROUP rows without items have been
        // dropped.
        timedStages.addDimension(new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                CustomDimensionType.TASK_SEARCH_NUM_OUTPUT_ROWS,
                Integer.toString(cursor.getCount())));
        // Stopped only after the row count dimension is added, so the reported event carries it.
        timedStages.stop();

        return cursor;
    }
}
