package com.cyterel.v1.content;

/**
 * Valid types of rows in task search
 * some rows are group summaries, others
 * are specific items these are the two
 * valid view types in the database
 */
public enum TaskSearchRowType {
    /**
     * The numbers must match the row_type values written by the task search SQL.
     */
    GROUP(1),
    ITEM(2);

    int rowTypeValueInDb;

    TaskSearchRowType(int rowTypeValueInDb) {
        this.rowTypeValueInDb = rowTypeValueInDb;
    }

    /**
     * @param rowType integer value specified in the database
     * @return row type represented by the integer value, will return null if invalid
     */
    public static TaskSearchRowType fromRowTypeValueInDB(int rowType) {
        // A linear scan is enough for two constants.
        for (TaskSearchRowType type : values()) {
            if (type.rowTypeValueInDb == rowType)
                return type;
        }
        // Callers compare the result with ==, so a null result counts as neither GROUP nor ITEM.
        return null;
    }
}
