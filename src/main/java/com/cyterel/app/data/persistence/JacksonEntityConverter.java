/*
 * Maps an entity to a table row that holds only its numeric id and its Jackson JSON form, for
 * Cupboard to store and load. toValues writes both columns, and fromCursor parses the JSON back
 * into the entity class, then sets the id from the row. getColumns defines the column layout that
 * columnIndex relies on, so a subclass that adds columns does so by overriding it.
 */
package com.cyterel.app.data.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyterel.model.util.HasId;

import java.util.Arrays;
import java.util.List;

import nl.qbusict.cupboard.convert.EntityConverter;

public abstract class JacksonEntityConverter<Type> implements EntityConverter<Type> {
    protected static final String SERIALIZED_COLUMN_NAME = "serialized";

    protected final Column _id = new Column("_id", ColumnType.INTEGER);
    protected final Column serialized = new Column(SERIALIZED_COLUMN_NAME, ColumnType.TEXT);

    protected final ObjectMapper objectMapper;
    protected final Class<Type> clazz;

    public JacksonEntityConverter(ObjectMapper objectMapper, Class<Type> clazz) {
        this.objectMapper = objectMapper;
        this.clazz = clazz;

        // Every id access below casts to HasId, so the entity class is checked once here, and
        // construction fails if it does not implement HasId.
        if (!HasId.class.isAssignableFrom(clazz)) {
            throw new RuntimeException("Must derive from " + HasId.class.getSimpleName());
        }
    }

    /**
     * Where a column stands in the cursors Cupboard hands a converter: in the order of
     * getColumns(), as Cupboard lays them out (its cursors refuse lookups by name).
     */
    protected int columnIndex(String columnName) {
        List<Column> columns = getColumns();
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).name.equals(columnName)) {
                return i;
            }
        }
        // With the default columns, _id resolves to 0, serialized to 1 and any other name to -1.
        return -1;
    }

    @Override
    public Type fromCursor(final Cursor cursor) {
        try {
            final String serialized = cursor.getString(columnIndex(SERIALIZED_COLUMN_NAME));
            final Type newType = objectMapper.readValue(serialized, clazz);
            ((HasId) newType).setId(cursor.getLong(columnIndex(BaseColumns._ID)));
            return newType;
        } catch (Throwable t) {
            // Any parse or cursor error is rethrown unchecked with the entity class name and the
            // original cause.
            throw new RuntimeException("Unable to create a new type of " + clazz.getSimpleName(), t);
        }
    }

    @Override
    public void toValues(final Type object, final ContentValues values) {
        try {
            final String serialized = objectMapper.writeValueAsString(object);
            values.put(BaseColumns._ID, ((HasId) object).getId());
            values.put(SERIALIZED_COLUMN_NAME, serialized);
        } catch (Throwable t) {
            throw new RuntimeException("Unable to create content values for " + clazz.getSimpleName(), t);
        }
    }

    @Override
    public List<Column> getColumns() {
        return Arrays.asList(_id, serialized);
    }

    @Override
    public void setId(final Long id, final Type instance) {
        ((HasId) instance).setId(id);
    }

    @Override
    public Long getId(final Type instance) {
        return ((HasId) instance).getId();
    }
}
