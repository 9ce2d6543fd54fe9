package com.cyterel.app.data.util;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DatabaseUtil {
    @Inject
    public DatabaseUtil() {
    }

    /**
     * Creates the correct number of '?' question mark
     * placeholders for a statement.
     *
     * @param len the number of "?" placeholders to return
     * @return string with correct number of '?' placeholders.
     */
    public String makePlaceholders(int len) {
        // A length of zero or less would give an empty list such as "IN ()", so it is rejected
        // early.
        if (len < 1) {
            // It will lead to an invalid query anyway ..
            throw new RuntimeException("Invalid placeholder length " + len);
        } else {
            // The capacity is exact: len=3 gives "?,?,?", which is 5 chars, or 3*2-1.
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    /**
     * Rebuilds a table so that it only keeps the given columns, preserving their data.
     *
     * @param db               the database holding the table
     * @param tableName        the table to rebuild
     * @param finalColumnNames the columns to keep
     */
    public void truncateTable(SQLiteDatabase db, String tableName, List<String> finalColumnNames) {
        // Table names are wrapped in single quotes for SQLite. Column names are joined as given,
        // without quoting.
        String origTableName = "'" + tableName + "'";
        String tmpTableName = "'" + tableName + "_" + "backup" + "'";
        String columnList = TextUtils.join(",", finalColumnNames);

        // All steps run in one transaction, so the drop and the recreate commit together.
        db.beginTransaction();

        // Only the listed column names are carried over. Types, constraints and indexes of the
        // original table are not kept.
        db.execSQL("CREATE TEMPORARY TABLE " + tmpTableName + "(" + columnList + ")");
        db.execSQL("INSERT INTO " + tmpTableName + " SELECT " + columnList + " FROM " + origTableName);

        // Recreate the table with only the final columns.
        db.execSQL("DROP TABLE " + origTableName);
        db.execSQL("CREATE TABLE " + origTableName + "(" + columnList + ")");

        db.execSQL("INSERT INTO " + origTableName + " SELECT " + columnList + " FROM " + tmpTableName);
        db.execSQL("DROP TABLE " + tmpTableName);

        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
