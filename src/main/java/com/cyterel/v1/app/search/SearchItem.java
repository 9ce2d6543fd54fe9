/*
 * Reads the cursor's current row of search results or suggestions into final fields, looking each
 * column up by name. The numeric row_type value maps to RowType: the code treats GROUP rows as
 * headers and acts on ITEM rows when they are clicked or rendered. Nullable id columns become
 * Integers, and int flag columns become booleans. Two availability flags are kept, and
 * isAvailableInPlace picks one based on the place.
 */
package com.cyterel.v1.app.search;

import android.database.Cursor;

import com.cyterel.model.Place;

public class SearchItem {

	public static enum RowType {
		GROUP(1), ITEM(2);

		int rowTypeValue;

		private RowType(int value) {
			rowTypeValue = value;
		}

		/**
		 * This scans the enum values in order. A value with no match, such as 3, returns null, so
		 * a check against ITEM or GROUP on that row is false.
		 */
		public static RowType fromIntValue(int value) {
			for (RowType type : RowType.values()) {
				if (type.rowTypeValue == value) {
					return type;
				}
			}
			return null;
		}
	}

	// Column Names
	private static final String ITEM_ID = "item_id";
	/**
	 * Each name must be a column in the projection the cursor was queried with, since every lookup
	 * is by column name.
	 */
	private static final String PLACE_ID = "place_id";
	private static final String POLYGON_ID = "polygon_id";
	private static final String ROW_TYPE = "row_type";
	private static final String DISPLAY_NAME = "display";
	private static final String POINTS = "points";
	private static final String AVAILABLE = "available";
	private static final String PREFERRED_AVAILABLE = "pref_available";

	/**
	 * Boxed so that a SQL NULL in the row stays null instead of becoming a number.
	 */
	final Integer itemId;
	final Integer placeId;
	final Integer polygonId;
	final RowType rowType;
	final String displayAs;
	final int points;
	final boolean isAvailable;
	final boolean isPreferredAvailable;

	/**
	 * The cursor must already be on the row to read; this constructor does not move it.
	 */
	public SearchItem(Cursor cursor) {
		this.itemId = getNullOrInt(cursor, ITEM_ID);
		this.placeId = getNullOrInt(cursor, PLACE_ID);
		this.polygonId = getNullOrInt(cursor, POLYGON_ID);
		this.rowType = RowType.fromIntValue(cursor.getInt(cursor.getColumnIndex(ROW_TYPE)));
		this.displayAs = cursor.getString(cursor.getColumnIndex(DISPLAY_NAME));
		this.points = cursor.getInt(cursor.getColumnIndex(POINTS));
		this.isAvailable = getBoolean(cursor, AVAILABLE);
		this.isPreferredAvailable = getBoolean(cursor, PREFERRED_AVAILABLE);
	}

	/**
	 * Check whether this search item can be serviced at the given place
	 * 
	 * @param place
	 *            Place context to check. If null, location context will be ignored
	 * @return available
	 */
	public boolean isAvailableInPlace(Place place) {
		// A non-null place whose preferred() is true uses pref_available. A null or non-preferred
		// place uses available. For example, available=1 and pref_available=0 give true for a null
		// place and false for a preferred one.
		return (place != null && place.preferred() ? isPreferredAvailable : isAvailable);
	}

	private Integer getNullOrInt(Cursor cursor, String columnName) {
		int idx = cursor.getColumnIndex(columnName);
		// Checking isNull first keeps a NULL cell apart from a stored 0.
		return cursor.isNull(idx) ? null : cursor.getInt(idx);
	}

	private boolean getBoolean(Cursor cursor, String columnName) {
		// Any non-zero value, such as 1 or 2, reads as true, and only 0 reads as false.
		return 0 != cursor.getInt(cursor.getColumnIndex(columnName));
	}
}
