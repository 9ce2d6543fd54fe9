/*
 * Presents a filtered view of a task search cursor that keeps every ITEM row and only those GROUP
 * rows whose group id appears on at least one ITEM row. The constructor scans the wrapped cursor
 * twice: first to collect those group ids, then to record which underlying rows to keep. Every
 * positioning override works in filtered positions, held in filteredPosition. It moves the wrapped
 * cursor only when a position is in range, translating it through filteredRows. Rows of any other
 * type are logged and dropped.
 */
package com.cyterel.v1.content;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.ArrayList;
import java.util.HashSet;

import timber.log.Timber;

/**
 * Search cursor that keeps every item row and only those group rows
 * that have at least one item row with the same group id.
 *
 * Always makes two passes over the data.
 *
 */
public class TaskSearchCursorWrapper extends CursorWrapper {
    /**
     * Position within filteredRows, not within the wrapped cursor; -1 means before first and
     * filteredRows.size() means after last.
     */
    int filteredPosition = -1;
    /**
     * Underlying row indexes kept by the constructor, in ascending order, so filtered position n
     * maps to the nth kept row.
     */
    ArrayList<Integer> filteredRows;

    @Override
    public boolean isAfterLast() {
        return filteredPosition >= filteredRows.size();
    }

    @Override
    public boolean isBeforeFirst() {
        return filteredPosition < 0;
    }

    @Override
    public boolean isFirst() {
        return filteredPosition == 0;
    }

    @Override
    public boolean isLast() {
        return filteredPosition == filteredRows.size() - 1;
    }

    @Override
    public boolean moveToLast() {
        return moveToPosition(filteredRows.size() - 1);
    }

    @Override
    public int getCount() {
        return filteredRows.size();
    }

    @Override
    public boolean moveToPrevious() {
        return moveToPosition(filteredPosition - 1);
    }

    @Override
    public boolean move(int offset) {
        return moveToPosition(filteredPosition + offset);
    }

    @Override
    public boolean moveToPosition(int position) {
        // Out of range: park before first / after last like a regular cursor
        if (position < 0 || position >= filteredRows.size()) {
            // Example: with 3 kept rows, moveToPosition(5) sets 3 and moveToPosition(-2) sets -1,
            // so a later moveToPrevious or moveToNext steps back into range from the nearer end.
            filteredPosition = position < 0 ? -1 : filteredRows.size();
            return false;
        }
        filteredPosition = position;
        // The result comes from the wrapped cursor at the mapped row; with kept rows [0, 2, 5],
        // filtered position 2 moves the wrapped cursor to row 5.
        return super.moveToPosition(filteredRows.get(position));
    }

    @Override
    public boolean moveToNext() {
        return moveToPosition(filteredPosition + 1);
    }

    @Override
    public int getPosition() {
        return filteredPosition;
    }

    @Override
    public boolean moveToFirst() {
        return moveToPosition(0);
    }

    public TaskSearchCursorWrapper(Cursor cursor) {
        super(cursor);
        filteredRows = new ArrayList<>();

        int totalElements = cursor.getCount();

        HashSet<Integer> groupSet = new HashSet<>();

        cursor.moveToFirst();
        int rowTypeIndex = cursor.getColumnIndex("row_type");
        int groupIdIndex = cursor.getColumnIndex("group_id");
        int i;
        // First pass only gathers group ids, so the second pass can judge a GROUP row whether it
        // comes before or after its items.
        for(i = 0 ; i < totalElements ; i++) {
            cursor.moveToPosition(i);
            TaskSearchRowType rowType = TaskSearchRowType.fromRowTypeValueInDB(cursor.getInt(rowTypeIndex));
            if (rowType == TaskSearchRowType.ITEM) {
                int groupId = cursor.getInt(groupIdIndex);
                groupSet.add(groupId);
            }
        }

        // The second pass keeps rows in their original order; for rows GROUP 7, ITEM 7, GROUP 9
        // the kept rows are [0, 1], since group 9 has no item.
        for(i = 0 ; i < totalElements ; i++) {
            cursor.moveToPosition(i);
            int rowTypeInt = cursor.getInt(rowTypeIndex);
            TaskSearchRowType rowType = TaskSearchRowType.fromRowTypeValueInDB(rowTypeInt);
            if (rowType == TaskSearchRowType.ITEM) {
                filteredRows.add(i);
            } else if (rowType == TaskSearchRowType.GROUP) {
                int groupId = cursor.getInt(groupIdIndex);
                if ( groupSet.contains(groupId) ) {
                    filteredRows.add(i);
                }
            }
            else {
                // fromRowTypeValueInDB returns null for an unknown value, which lands here; the
                // row is left out and an exception is logged rather than thrown.
                Timber.e(new IllegalStateException("Invalid row type in task search SQL output"), "Invalid rowType: %d", rowTypeInt);
            }
        }
    }
}
