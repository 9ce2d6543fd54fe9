/*
 * Gives other code access to the shared database through Cupboard and plain SQLite. It also logs
 * size figures for a table's serialized column when a failure needs context.
 */
package com.cyterel.app.data.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import javax.inject.Inject;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.DatabaseCompartment;

import timber.log.Timber;

public class PersistenceHelper {
    /**
     * Passed as a where clause, 1 is true for every row, so deleteAll removes all rows of the
     * class's table and returns how many it removed.
     */
    public static final String SQL_MATCH_ALL = "1";

    private final Cupboard cupboard;
    private final CupboardSQLiteOpenHelper dbHelper;

    @Inject
    public PersistenceHelper(final Cupboard cupboard, final CupboardSQLiteOpenHelper dbHelper) {
        this.cupboard = cupboard;
        this.dbHelper = dbHelper;
    }

    public DatabaseCompartment get() {
        // Each call asks the open helper for the writable database, which also triggers onCreate
        // or a migration the first time the file is opened.
        return cupboard.withDatabase(dbHelper.getWritableDatabase());
    }

    public int deleteAll(final Class<?> entityClass) {
        return get().delete(entityClass, SQL_MATCH_ALL);
    }

    public SQLiteDatabase getReadableDatabase() {
        return dbHelper.getReadableDatabase();
    }

    public SQLiteDatabase getWriteableDatabase() {
        return dbHelper.getWritableDatabase();
    }

    public void logMaxDBColumnWidth(Throwable ise, String table, String logStatement) {
        // The first query gives the longest serialized length and the sum of all lengths; the
        // second gives the first 1000 characters of the longest value.
        final String maxSerializedSqlQuery = "select max(length(serialized)), sum(length(serialized)) from '" + table + "'";
        final String serializedSubstringSqlQuery = "select substr(serialized, 1, 1000) from '" + table +
                "' order by length(serialized) desc limit 1";

        Cursor maxSerializedCursor = null;
        Cursor serializedSubstringCursor = null;

        try {
            maxSerializedCursor = getReadableDatabase().rawQuery(maxSerializedSqlQuery, null);
            serializedSubstringCursor = getReadableDatabase().rawQuery(serializedSubstringSqlQuery, null);

            // If the table is empty, the second cursor has no row, so reading it throws, and the
            // catch logs that error instead of the sizes.
            maxSerializedCursor.moveToFirst();
            serializedSubstringCursor.moveToFirst();

            int maxSerializedLength = maxSerializedCursor.getInt(0);
            int sumSerializedLength = maxSerializedCursor.getInt(1);
            String serializedSubstring = serializedSubstringCursor.getString(0);

            Timber.e(ise, "DB: %s. Max length: %s, Estimated table size: %s. First 1000 characters: %s",
                    logStatement, maxSerializedLength, sumSerializedLength, serializedSubstring);
        } catch (Exception e) {
            Timber.e(e, "Error logging max db column.");
        } finally {
            // Each cursor is closed through closeCursor, which ignores nulls and close errors, so
            // a failure on one does not leave the other open.
            closeCursor(maxSerializedCursor);
            closeCursor(serializedSubstringCursor);
        }
    }

    private void closeCursor(final Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignored) {
                // no-op
            }
        }
    }
}
