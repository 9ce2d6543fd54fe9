/*
 * Builds the Cupboard persistence layer, where each registered entity is stored as Jackson JSON in
 * a serialized column, plus a few plain columns copied out for queries. providesTableOnlyCupboard
 * creates a fresh cupboard and attaches a converter factory that maps entity types to converters.
 * It then registers the base entity types. providesCupboard takes one such cupboard, registers six
 * transaction types on that same instance and returns it as the singleton. The converters differ
 * only in their table name, their extra columns and how toValues fills those columns.
 */
package com.cyterel.app.data.persistence;

import android.content.ContentValues;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyterel.app.data.annotations.TableOnlyCupboard;
import com.cyterel.model.TaskId;
import com.cyterel.model.Uid;
import com.cyterel.model.local.CategoryWithTasks;
import com.cyterel.model.local.ItemWrapper;
import com.cyterel.model.local.PlaceWithTasks;
import com.cyterel.model.local.PlaceWrapper;
import com.cyterel.model.local.PolygonWithTasks;
import com.cyterel.model.local.SearchableWrapper;
import com.cyterel.model.local.StubItemTaskWrapper;
import com.cyterel.model.local.TaskWrapper;
import com.cyterel.model.local.TemplateWrapper;
import com.cyterel.model.local.UploadWrapper;
import com.cyterel.model.transaction.ObservationAcceptTransaction;
import com.cyterel.model.transaction.ObservationInProgressTransaction;
import com.cyterel.model.transaction.ObservationRejectTransaction;
import com.cyterel.model.transaction.PointsTransaction;
import com.cyterel.model.transaction.TopupAcceptTransaction;
import com.cyterel.model.transaction.TopupInProgressTransaction;
import com.cyterel.model.transaction.TopupRejectTransaction;
import com.cyterel.model.util.HasId;

import dagger.Provides;

import java.util.Arrays;
import java.util.List;

import javax.inject.Singleton;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.CupboardBuilder;
import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.EntityConverterFactory;

import timber.log.Timber;

/* JACKSON MAPPING LAYER */
@dagger.Module(complete = false, library = true)
public class PersistenceModule {

    /**
     * Cupboard with the Jackson-backed tables registered, without the transaction subtypes.
     *
     * @return The cupboard in question
     */
    @TableOnlyCupboard
    @Provides
    public Cupboard providesTableOnlyCupboard(ObjectMapper objectMapper) {
        // All converters created by the factory share this one ObjectMapper, so its configuration
        // decides the JSON format of every serialized column.
        final Cupboard cupboard = new CupboardBuilder()
                .useAnnotations()
                .registerEntityConverterFactory(new PremiseObjectsConverterFactory(objectMapper))
                .build();

        // Each type registered here needs a matching branch in
        // PremiseObjectsConverterFactory.create to get a JSON-backed converter; for an unmatched
        // type that factory returns null.
        cupboard.register(PointsTransaction.class);
        cupboard.register(CategoryWithTasks.class);
        cupboard.register(UploadWrapper.class);
        cupboard.register(PlaceWithTasks.class);
        cupboard.register(PolygonWithTasks.class);
        cupboard.register(ItemWrapper.class);
        cupboard.register(StubItemTaskWrapper.class);
        cupboard.register(TaskWrapper.class);
        cupboard.register(SearchableWrapper.class);
        cupboard.register(PlaceWrapper.class);
        cupboard.register(TemplateWrapper.class);

        return cupboard;
    }

    @Provides @Singleton
    public Cupboard providesCupboard(@TableOnlyCupboard Cupboard cupboard) {

        // Registration mutates the cupboard passed in, so the returned singleton is that same
        // table-only instance, now with these six types as well. Other @TableOnlyCupboard
        // injections are separate instances and lack them.
        cupboard.register(ObservationAcceptTransaction.class);
        cupboard.register(ObservationRejectTransaction.class);
        cupboard.register(ObservationInProgressTransaction.class);
        cupboard.register(TopupAcceptTransaction.class);
        cupboard.register(TopupRejectTransaction.class);
        cupboard.register(TopupInProgressTransaction.class);

        return cupboard;
    }

    /**
     * The checks in create run in order, and isAssignableFrom also matches subtypes, so the first
     * branch an entity's class satisfies picks its converter. For example, a subclass of
     * PlaceWithTasks gets a NormalJacksonEntityConverter.
     */
    public class PremiseObjectsConverterFactory implements EntityConverterFactory {

        private final ObjectMapper objectMapper;

        public PremiseObjectsConverterFactory(ObjectMapper objectMapper) {
            this.objectMapper = objectMapper;
        }

        @Override public <T> EntityConverter<T> create(Cupboard cupboard, Class<T> type) {
            // Both conditions are needed, so a PointsTransaction type that does not implement
            // HasId skips this branch and goes on to the later checks.
            if(PointsTransaction.class.isAssignableFrom(type) && HasId.class.isAssignableFrom(type)) {
                return new PointTransactionEntityConverter<>(objectMapper, type);
            }

            if(CategoryWithTasks.class.isAssignableFrom(type)) {
                return new NormalJacksonEntityConverter<>(objectMapper, type);
            }

            if (UploadWrapper.class.isAssignableFrom(type)) {
                return new UploadWrapperEntityConverter<>(objectMapper, type);
            }

            if(PlaceWithTasks.class.isAssignableFrom(type)) {
                return new NormalJacksonEntityConverter<>(objectMapper, type);
            }

            if(PolygonWithTasks.class.isAssignableFrom(type)) {
                return new NormalJacksonEntityConverter<>(objectMapper, type);
            }

            if(ItemWrapper.class.isAssignableFrom(type)) {
                return new ItemJacksonEntityConverter<>(objectMapper, type);
            }

            if(StubItemTaskWrapper.class.isAssignableFrom(type)) {
                return new NormalJacksonEntityConverter<>(objectMapper, type);
            }

            if(TaskWrapper.class.isAssignableFrom(type)) {
                return new TaskJacksonEntityConverter<>(objectMapper, type);
            }

            if(TemplateWrapper.class.isAssignableFrom(type)) {
                return new TemplateJacksonEntityConverter<>(objectMapper, type);
            }

            if(SearchableWrapper.class.isAssignableFrom(type)) {
                return new SearchableJacksonEntityConverter<>(objectMapper, type);
            }

            if(PlaceWrapper.class.isAssignableFrom(type)) {
                return new NormalJacksonEntityConverter<>(objectMapper, type);
            }

            // Returning null tells Cupboard that this factory does not handle the type.
            return null;
        }
    }

    /**
     * The table name is Class.toString of the converted type, such as "class
     * com.cyterel.model.local.PlaceWrapper". Each subclass therefore gets its own table, and
     * moving or renaming an entity class changes its table name.
     */
    public static class NormalJacksonEntityConverter<Type> extends JacksonEntityConverter<Type> {

        public NormalJacksonEntityConverter(ObjectMapper objectMapper, Class<Type> type) {
            super(objectMapper, type);
        }

        @Override public String getTable() {
            return clazz.toString();
        }
    }

    /**
     * Every type routed to this converter shares the single fixed table name below.
     */
    public class PointTransactionEntityConverter<Type> extends JacksonEntityConverter<Type> {

        public PointTransactionEntityConverter(ObjectMapper objectMapper, Class<Type> type) {
            super(objectMapper, type);
        }

        @Override public String getTable() {
            return "points_transactions";
        }
    }

    public class SearchableJacksonEntityConverter<Type> extends JacksonEntityConverter<Type> {

        /**
         * TYPE_COLUMN and PRESENTATION_COLUMN are public so that query code elsewhere can filter
         * on the same names that toValues writes.
         */
        public static final String TABLE_NAME = "searchable";
        public static final String TYPE_COLUMN = "type";
        private static final String DISPLAY_COLUMN = "display_as";
        public static final String PRESENTATION_COLUMN = "presentation";
        private static final String ENTITY_UUID_COLUMN = "entity_uuid";

        public SearchableJacksonEntityConverter(ObjectMapper objectMapper, Class<Type> type) {
            super(objectMapper, type);
        }

        @Override public String getTable() {
            return TABLE_NAME;
        }

        /**
         * Besides the inherited _id and serialized columns, this adds four text columns so
         * searches can filter rows without parsing the JSON.
         */
        @Override public List<EntityConverter.Column> getColumns() {
            return Arrays.asList(_id, this.serialized, new Column(TYPE_COLUMN, ColumnType.TEXT),
                    new Column(PRESENTATION_COLUMN, ColumnType.TEXT),
                    new Column(ENTITY_UUID_COLUMN, ColumnType.TEXT),
                    new Column(DISPLAY_COLUMN, ColumnType.TEXT));
        }

        /**
         * The id comes from a HasId cast. Any failure here, including a failed cast, a JSON error
         * or a non-SearchableWrapper entity, is caught and rethrown as one RuntimeException naming
         * the converted class.
         */
        @Override public void toValues(Type e, ContentValues values) {
            try {
                String serialized = objectMapper.writeValueAsString(e);
                values.put("_id", ((HasId) e).getId());
                values.put("serialized", serialized);

                // Update search columns
                if (e instanceof SearchableWrapper) {
                    SearchableWrapper wrapper = (SearchableWrapper) e;
                    values.put(TYPE_COLUMN, wrapper.getSearchableType());
                    values.put(ENTITY_UUID_COLUMN, wrapper.entityUid);
                    values.put(DISPLAY_COLUMN, wrapper.displayAs);
                    values.put(PRESENTATION_COLUMN, wrapper.presentation);
                } else {
                    throw new RuntimeException("WTF is this? " + e);
                }
            } catch (Throwable t) {
                throw new RuntimeException("Unable to create content values for " + clazz.getSimpleName(),
                        t);
            }
        }
    }

    public class TemplateJacksonEntityConverter<Type> extends JacksonEntityConverter<Type> {

        private static final String CHECKSUM_COLUMN = "checksum";

        public TemplateJacksonEntityConverter(ObjectMapper objectMapper, Class<Type> type) {
            super(objectMapper, type);
        }

        @Override public String getTable() {
            // Uses TemplateWrapper's own class string rather than clazz, so unlike
            // NormalJacksonEntityConverter, any subtype routed here shares one table.
            return TemplateWrapper.class.toString();
        }

        @Override public List<EntityConverter.Column> getColumns() {
            return Arrays.asList(_id, this.serialized, new Column(CHECKSUM_COLUMN, ColumnType.TEXT));
        }

        @Override public void toValues(Type e, ContentValues values) {
            try {
                String serialized = objectMapper.writeValueAsString(e);
                values.put("_id", ((HasId) e).getId());
                values.put("serialized", serialized);

                // Update checksum column
                if (e instanceof TemplateWrapper) {
                    TemplateWrapper wrapper = (TemplateWrapper) e;
                    // The checksum is stored as text through toString, so it can be compared in
                    // SQL without deserializing the template.
                    values.put(CHECKSUM_COLUMN, wrapper.template.checksum().toString());
                } else {
                    throw new RuntimeException("WTF is this? " + e);
                }
            } catch (Throwable t) {
                throw new RuntimeException("Unable to create content values for " + clazz.getSimpleName(),
                        t);
            }
        }
    }

    public static class ItemJacksonEntityConverter<Type> extends JacksonEntityConverter<Type> {

        protected static final String COLUMN_ITEM_ID = "item_id";
        protected static final String COLUMN_ITEM_ENTITY_ID = "item_uid";
        protected static final String COLUMN_SHORT_PROMPT = "short_prompt";

        /**
         * Fixed to ItemWrapper's class string, so subtypes share one table, unlike
         * NormalJacksonEntityConverter.
         */
        private static final String TABLE_NAME = ItemWrapper.class.toString();

        @Override public List<EntityConverter.Column> getColumns() {
            // Declares its own serialized column as TEXT instead of the inherited one, and adds an
            // integer item id, a text entity id and a short prompt for queries.
            return Arrays.asList(_id, new Column("serialized", ColumnType.TEXT),
                    new Column(COLUMN_ITEM_ID, ColumnType.INTEGER),
                    new Column(COLUMN_ITEM_ENTITY_ID, ColumnType.TEXT),
                    new Column(COLUMN_SHORT_PROMPT, ColumnType.TEXT));
        }

        public ItemJacksonEntityConverter(ObjectMapper objectMapper, Class<Type> type) {
            super(objectMapper, type);
        }

        /**
         * A non-ItemWrapper entity still gets _id and serialized but no item columns. Only
         * JsonProcessingException is caught, logged and wrapped; a failed HasId cast propagates as
         * it is.
         */
        @Override public void toValues(Type e, ContentValues values) {
            try {
                String serialized = objectMapper.writeValueAsString(e);
                values.put("_id", ((HasId) e).getId());
                values.put("serialized", serialized);

                // Update item columns
                if (e instanceof ItemWrapper) {
                    ItemWrapper wrapper = (ItemWrapper) e;
                    values.put(COLUMN_ITEM_ID, wrapper.itemId);
                    values.put(COLUMN_ITEM_ENTITY_ID, wrapper.itemEntityId);
                    values.put(COLUMN_SHORT_PROMPT, wrapper.shortPrompt);
                }
            } catch (JsonProcessingException e1) {
                Timber.e(e1, "Unable to deserialize ItemWrapper");
                throw new RuntimeException("Unable to create content values for " + clazz.getSimpleName(),
                        e1);
            }
        }

        @Override public String getTable() {
            return TABLE_NAME;
        }
    }

    public static class UploadWrapperEntityConverter<Type> extends JacksonEntityConverter<Type> {

        public static final String COLUMN_ITEM_ID = "item_id";
        public static final String COLUMN_PLACE_ID = "place_id";
        public static final String COLUMN_POLYGON_ID = "polygon_id";

        /**
         * Public so that queries elsewhere can address the upload table by the same name this
         * converter creates.
         */
        public static final String TABLE_NAME = UploadWrapper.class.toString();

        @Override public List<EntityConverter.Column> getColumns() {
            return Arrays.asList(_id, new Column("serialized", ColumnType.TEXT),
                    new Column(COLUMN_ITEM_ID, ColumnType.TEXT),
                    new Column(COLUMN_PLACE_ID, ColumnType.TEXT),
                    new Column(COLUMN_POLYGON_ID, ColumnType.TEXT));
        }

        /**
         * The inherited toValues fills the base columns first; this override then adds the three
         * task-id columns.
         */
        @Override public void toValues(Type e, ContentValues values) {
            super.toValues(e, values);
            if (e instanceof UploadWrapper) {
                final UploadWrapper uw = (UploadWrapper) e;
                final TaskId taskId = uw.taskId;
                // With no taskId, none of the three columns is put, so the row keeps no value for
                // any of them.
                if (taskId != null) {
                    updateColumn(values, COLUMN_ITEM_ID, taskId.workItemId());
                    updateColumn(values, COLUMN_PLACE_ID, taskId.placeUuid());
                    updateColumn(values, COLUMN_POLYGON_ID, taskId.polygonUuid());
                }
            }
        }

        /**
         * A null Uid skips the put entirely instead of storing null, so the key is simply absent
         * from values.
         */
        private void updateColumn(ContentValues values, String column, Uid wrapped) {
            if (wrapped != null) {
                values.put(column, wrapped.string());
            }
        }

        public UploadWrapperEntityConverter(ObjectMapper objectMapper, Class<Type> type) {
            super(objectMapper, type);
        }

        @Override public String getTable() {
            return TABLE_NAME;
        }
    }
}
