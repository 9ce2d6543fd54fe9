/*
 * Opens and migrates the SQLite file cupboard.db at schema version 29. Cupboard manages the entity
 * tables, and hand-written SQL adds a full-text tag table, views and indexes. A fresh install goes
 * through onCreate. An older file goes through onUpgrade, which runs, in ascending order, each
 * numbered step whose range covers the old and new versions. A newer file goes through
 * onDowngrade, which removes what older versions lack.
 */
package com.cyterel.app.data.persistence;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyterel.app.data.annotations.TableOnlyCupboard;
import com.cyterel.app.data.persistence.sql.ColumnDefNode;
import com.cyterel.app.data.persistence.sql.CompositeNode;
import com.cyterel.app.data.persistence.sql.TableCreateBuilder;
import com.cyterel.app.data.util.DatabaseUtil;
import com.cyterel.model.Item;
import com.cyterel.model.local.PlaceWrapper;
import com.cyterel.model.local.SearchableWrapper;
import com.cyterel.model.local.TemplateWrapper;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.QueryResultIterable;

import timber.log.Timber;

@Singleton
class CupboardSQLiteOpenHelper extends SQLiteOpenHelper {
    public static final String DATABASE_FILENAME = "cupboard.db";
    /**
     * Files with a lower version are passed to onUpgrade and files with a higher one to
     * onDowngrade, and each step in onUpgrade is keyed to a number at or below this one.
     */
    public static final int DATABASE_VERSION = 29;

    private final Cupboard cupboard;
    private final DatabaseUtil databaseUtil;

    @Inject
    @SuppressWarnings("WeakerAccess")
    public CupboardSQLiteOpenHelper(Application context,
                                    @TableOnlyCupboard Cupboard cupboard,
                                    DatabaseUtil databaseUtil) {
        super(context, DATABASE_FILENAME, null, DATABASE_VERSION);
        this.cupboard = cupboard;
        this.databaseUtil = databaseUtil;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only upgradeFrom26To27 is replayed here. It already installs the current
        // task_availability definition that 27→28 would set, and a new database has no searchable
        // rows for 28→29 to update.
        cupboard.withDatabase(db).createTables();
        upgradeFrom26To27(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs before the numbered steps, so Cupboard has created or extended its tables before
        // they are indexed, viewed or updated below.
        cupboard.withDatabase(db).upgradeTables();

        // Each guard runs its step when the old version is below the step's target and the new
        // version reaches it. From 26 to 29 all three steps run in order; from 27 to 29 only the
        // last two run.
        if (newVersion >= 27 && oldVersion <= 26) {
            upgradeFrom26To27(db);
        }
        if (newVersion >= 28 && oldVersion <= 27) {
            upgradeFrom27To28(db);
        }
        if (newVersion >= 29 && oldVersion <= 28) {
            upgradeFrom28To29(db);
        }
    }

    /**
     * Removes or truncates the tables, views and indexes that the target version does not know
     * about, so that a later upgrade can create them again.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // These checks are cumulative. A downgrade to 22 drops both wrapper tables and truncates
        // searchable, while a downgrade from 27 or later to 25 truncates searchable and also runs
        // downgradeFrom27To26.
        if (newVersion <= 22) {
            db.execSQL("DROP TABLE '" + PlaceWrapper.class.toString() + "'");
        }

        if (newVersion <= 23) {
            db.execSQL("DROP TABLE '" + TemplateWrapper.class.toString() + "'");
        }

        if (newVersion <= 25) {
            List<String> columnsToKeep = Arrays.asList("_id", "serialized", "type");
            databaseUtil.truncateTable(db, "searchable", columnsToKeep);
        }

        if (newVersion <= 26 && oldVersion >= 27) {
            downgradeFrom27To26(db);
        }
    }

    /**
     * Update the old search entries of type AutoParcel_Item with a correct
     * presentation obsType value. The other entries remain untouched.
     *
     * @param db The provided SQLite database update
     */
    private void upgradeFrom28To29(SQLiteDatabase db) {
        final Cursor searchableCursor = cupboard.withDatabase(db).query(SearchableWrapper.class)
                .withSelection("type = ?", "AutoParcel_Item")
                .getCursor();

        final QueryResultIterable<SearchableWrapper> searchableItr =
                cupboard.withCursor(searchableCursor).iterate(SearchableWrapper.class);

        try {
            for (final SearchableWrapper searchableWrapper : searchableItr) {
                // The cast assumes each AutoParcel_Item row deserializes to an Item; a row that
                // does not throws, and the catch below ends the loop.
                final String obsType = String.valueOf(((Item) searchableWrapper.searchable).workItem().obsType());

                final ContentValues values = new ContentValues();
                values.put("presentation", obsType);

                // Each matched row is updated by its _id while the query cursor is still open.
                cupboard.withDatabase(db).update(SearchableWrapper.class, values,
                        "_id = ?", String.valueOf(searchableWrapper.getId()));
            }
        } catch (Throwable t) {
            // Failures are logged and swallowed, so the upgrade still finishes, and rows after the
            // failing one keep their old presentation value.
            Timber.e(t, "Error while upgrading DB from 28 to 29");
        } finally {
            searchableCursor.close();
        }
    }

    /**
     * Creates the full-text search tag table, the views and the indexes. Also called from
     * `onCreate`, since `onUpgrade` is not called on a fresh install.
     */
    private void upgradeFrom26To27(SQLiteDatabase db) {
        CompositeNode searchTagsTableStatement = new TableCreateBuilder("search_tags")
                .asVirtual()
                .withModule(TableCreateBuilder.Module.FTS4)
                .withColumn("tag", ColumnDefNode.ColumnType.TEXT)
                .withColumn("item_id", ColumnDefNode.ColumnType.NUMBER)
                .withColumn("group_id", ColumnDefNode.ColumnType.NUMBER)
                .build();

        // The virtual table uses the FTS4 module, so its three columns are full-text indexed.
        db.execSQL(searchTagsTableStatement.statementString().toString());
        db.execSQL(SQLiteViewHelper.STMT_VIEW_LOCAL_OBSERVATION.statementString().toString());
        db.execSQL(SQLiteViewHelper.STMT_VIEW_TASK_AVAILABILITY.statementString().toString());
        db.execSQL(SQLiteViewHelper.STMT_VIEW_TASK_TAG.statementString().toString());
        db.execSQL(SQLiteViewHelper.STMT_ALL_GROUPS.statementString().toString());

        db.execSQL("CREATE INDEX IF NOT EXISTS searchable_uuid_index ON searchable (entity_uuid)");
        db.execSQL("CREATE INDEX IF NOT EXISTS tasks_identifier_index ON task (item_id, place_id, polygon_id)");
    }

    /**
     * Recreates the `task_availability` view with its current definition.
     */
    private void upgradeFrom27To28(SQLiteDatabase db) {
        // The old view has to be dropped first because SQLite cannot alter or replace a view in
        // place.
        db.execSQL("DROP VIEW task_availability");
        db.execSQL(SQLiteViewHelper.STMT_VIEW_TASK_AVAILABILITY.statementString().toString());
    }

    /**
     * Reverses upgradeFrom26To27 by dropping the tag table, the four views and both indexes.
     */
    private void downgradeFrom27To26(SQLiteDatabase db) {
        db.execSQL("DROP TABLE search_tags");
        db.execSQL("DROP VIEW local_observation_count");
        db.execSQL("DROP VIEW task_availability");
        db.execSQL("DROP VIEW task_tags");
        db.execSQL("DROP VIEW groups_list");
        db.execSQL("DROP INDEX searchable_uuid_index");
        db.execSQL("DROP INDEX tasks_identifier_index");
    }
}
