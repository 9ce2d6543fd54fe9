/*
 * Builds the SQL for task search as trees of query nodes. TASK_CAPTURES yields the columns that
 * TASK_AVAILABILITY reads from local_observation_count. TASK_AVAILABILITY yields the columns that
 * TASK_TAG reads from task_availability, and TASK_TAG yields the columns read from task_tags by
 * every search query below. The searchTasks methods and searchTasksSuggestions filter task_tags by
 * tag and, optionally, by a selected place. They union the matches with one row per category and
 * sort so each category's row sits beside its tasks.
 */
package com.cyterel.app.data.persistence.sql;

import com.cyterel.model.local.UploadWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("Duplicates")
public class TaskSearchSQLQueries {

    private static final String TABLE_SEARCHABLE = "searchable";
    private static final String VIEW_ALL_GROUPS = "groups_list";
    private static final String VIEW_LOCAL_COUNT = "local_observation_count";
    private static final String VIEW_AVAILABILITY = "task_availability";
    private static final String VIEW_TASK_TAG = "task_tags";
    private static final String TABLE_SEARCH_TAG = "search_tags";

    /**
     * The table name is Class.toString() of UploadWrapper, which is "class " plus the qualified
     * name; the single quotes let SQL accept the space and dots in it.
     */
    private static final String TABLE_UPLOAD_WRAPPER = "'" + UploadWrapper.class.toString() + "'";
    /**
     * Counts upload rows per (item_id, place_id, polygon_id), after turning each upload's entity
     * uuids into searchable _ids; its output names match what TASK_AVAILABILITY reads from
     * local_observation_count.
     */
    public static final QueryGenerator TASK_CAPTURES =  new QueryGenerator() {
        @Override
        public List<ColumnNode> projection() {
            return Arrays.asList
                    (new ColumnNode("item._id", "item_id"),
                    new ColumnNode("place._id", "place_id"),
                    new ColumnNode("polygon._id", "polygon_id"),
                    new ColumnNode(FunctionNode.count(), "local_observations"));
        }

        @Override
        public Node source() {
            // Left outer joins keep an upload even when one of its uuids is null or has no
            // searchable row; that id then comes out null.
            return new SelectableBuilder(TABLE_UPLOAD_WRAPPER, "u")
                .join(
                    JoinBuilder.leftOuterJoin()
                        .with(TABLE_SEARCHABLE)
                        .as("item")
                        .on(BinaryOpNode.equality("u.item_id", "item.entity_uuid"))
                )
                .join(
                    JoinBuilder.leftOuterJoin()
                        .with(TABLE_SEARCHABLE)
                        .as("place")
                        .on(BinaryOpNode.equality("u.place_id", "place.entity_uuid"))
                )
                .join(
                    JoinBuilder.leftOuterJoin()
                        .with(TABLE_SEARCHABLE)
                        .as("polygon")
                        .on(BinaryOpNode.equality("u.polygon_id", "polygon.entity_uuid"))
                ).build();
        }

        @Override
        public List<String> groupBy() {
            // Groups by the output aliases, so uploads resolving to the same three ids, nulls
            // included, share one count.
            return Arrays.asList("item_id", "place_id", "polygon_id");
        }
    };

    public static final QueryGenerator TASK_AVAILABILITY = new QueryGenerator() {
        // Yields 1 while captured plus local uploads is below goal_capture, else 0; for example,
        // actual_capture 3 with 1 local upload and goal 5 gives 4 < 5, so 1.
        private BinaryOpNode available() {
            // IfNull turns the null that a task with no matching count row gets from the left join
            // into 0; otherwise the sum and the whole comparison would be null.
            return BinaryOpNode.less(
                    BinaryOpNode.add("t.actual_capture", new IfNull("l.local_observations", "0")),
                    "t.goal_capture"
            );
        }
        // Same test against pref_goal_capture; a task stays in the search filters below while
        // either flag is non-zero.
        private BinaryOpNode preferredAvailable() {
            return BinaryOpNode.less(
                BinaryOpNode.add("t.actual_capture", new IfNull("l.local_observations", "0")),
                "t.pref_goal_capture"
            );
        }

        @Override
        public List<ColumnNode> projection() {
            return Arrays.asList
                (new ColumnNode("t._id", "_id"),
                new ColumnNode("t.item_id", "item_id"),
                new ColumnNode("t.place_id", "place_id"),
                new ColumnNode("t.polygon_id", "polygon_id"),
                new ColumnNode(available(), "available"),
                new ColumnNode(preferredAvailable(), "pref_available"),
                new ColumnNode("t.points", "points"));
        }

        @Override
        public Node source() {
            // The left join keeps tasks with no local uploads; all three ids must agree, each
            // compared with SQLUtil.equalNullableColumn and parenthesized so it stays one term in
            // the AND chain.
            return new SelectableBuilder("task", "t")
                .join(
                    JoinBuilder.leftOuterJoin()
                        .with(VIEW_LOCAL_COUNT)
                        .on(new ConditionBuilder(new ParenthesizedNode(SQLUtil.equalNullableColumn("t.item_id", "l.item_id")))
                            .and(new ParenthesizedNode(SQLUtil.equalNullableColumn("t.place_id", "l.place_id")))
                            .and(new ParenthesizedNode(SQLUtil.equalNullableColumn("t.polygon_id", "l.polygon_id")))
                            .build()
                        ).as("l")
                ).build();
        }
    };

    /**
     * Adds display names and tags; inner joins drop tasks whose item_id has no searchable row or
     * no tag, and a task with several tags yields one row per tag.
     */
    public static final QueryGenerator TASK_TAG = new QueryGenerator() {
        @Override
        public List<ColumnNode> projection() {
            return Arrays.asList
                (new ColumnNode("t._id", "_id"),
                new ColumnNode("t.item_id", "item_id"),
                new ColumnNode("t.place_id", "place_id"),
                new ColumnNode("t.polygon_id", "polygon_id"),
                new ColumnNode("item.display_as", "display_as"),
                new ColumnNode("t.available", "available"),
                new ColumnNode("t.pref_available", "pref_available"),
                new ColumnNode("t.points", "points"),
                new ColumnNode("tag.group_id", "group_id"),
                new ColumnNode("tag.tag", "tag"));
        }

        @Override
        public Node source() {
            return new SelectableBuilder(VIEW_AVAILABILITY, "t")
                .join(
                    JoinBuilder.innerJoin()
                        .with(TABLE_SEARCHABLE)
                        .as("item")
                        .on(BinaryOpNode.equality("t.item_id", "item._id"))
                )
                .join(
                    JoinBuilder.innerJoin()
                        .with(TABLE_SEARCH_TAG)
                        .as("tag")
                        .on(BinaryOpNode.equality("t.item_id", "tag.item_id"))
                ).build();
        }
    };

    /**
     * Item-only task query from AllTaskList, given SEARCH_RESULT_PROJECTION; a null tagPattern
     * leaves out the tag filter.
     */
    private static SelectStatementBuilder itemTasks(String tagPattern) {
        return new AllTaskList(tagPattern).get().withProjection(SEARCH_RESULT_PROJECTION);
    }

    /**
     * Selects from task_tags the tasks tied to an item but no place that are still short of their
     * goal or preferred goal, optionally matching tag against the given string.
     */
    public static class AllTaskList extends QueryGenerator {
        private String query;
        public AllTaskList(String query) {
            this.query = query;
        }

        @Override
        public ConditionBuilder where() {
            // available and pref_available hold 0/1 comparison results, so != 0 means true; the
            // parentheses keep the OR from swallowing the preceding ANDs.
            final ConditionBuilder condition = new ConditionBuilder(Nullity.isNotNull("item_id"))
                .and(Nullity.isNull("place_id"))
                .and(new ParenthesizedNode(new ConditionBuilder(BinaryOpNode.inequality("available", "0"))
                    .or(BinaryOpNode.inequality("pref_available", "0")).build()));
            // A null query adds no tag condition and so returns every eligible item task.
            if (query != null) {
                condition.and(StringFunction.match("tag", query));
            }
            return condition;
        }

        @Override
        public Node source() {
            return new SelectableBuilder(VIEW_TASK_TAG).build();
        }
    }

    /**
     * Task rows for a selected place: per item, a task at that place is chosen over a task with no
     * place. selectedPlace is the place's entity_uuid, bound as a ? argument, and a non-null query
     * filters by tag.
     */
    public static SelectStatementBuilder itemAndPlaceBasedTasks(String selectedPlace, String query) {
        // Maps the uuid to searchable _id values, which is what task place_id is compared with; as
        // an IN subquery, several matching rows are all accepted.
        final SelectStatementBuilder placeIdQuery = new SelectStatementBuilder()
            .withProjection(new ColumnNode("_id", "selected_place_id"))
            .from("searchable")
            .where(new ConditionBuilder(BinaryOpNode.equality("entity_uuid", new VariableNode(selectedPlace))));
        final ConditionBuilder filterEligibleTasks = new ConditionBuilder(
        /*
            Keep tasks without a place, or tasks at the place whose
            entity_uuid is selectedPlace (passed as a query argument)
         */
            new ParenthesizedNode(
                new ConditionBuilder(Nullity.isNull("place_id"))
                    .or(Membership.in("place_id", new ParenthesizedNode(placeIdQuery.build())))
                    .build()
            ))
            .and(new ParenthesizedNode(
                new ConditionBuilder(BinaryOpNode.inequality("available", "0"))
                    .or(BinaryOpNode.inequality("pref_available", "0"))
                    .build()
                )
            );
        if (query != null) {
            filterEligibleTasks.and(StringFunction.match("tag", query));
        }
        // One row per matching item; MAX skips nulls, so rows (item 7, null) and (item 7, 42) give
        // (7, 42), while an item with only placeless tasks gives (7, null).
        final SelectStatementBuilder taskList = new SelectStatementBuilder()
            .from(new AliasNode(new StringNode(VIEW_TASK_TAG), "t"))
            .withProjection(
                new ColumnNode("t.item_id", "selected_item_id"),
                new ColumnNode(FunctionNode.maxOf("place_id"), "selected_place_id"))
            .where(filterEligibleTasks)
            .groupBy("item_id");

        // Joins task_tags back on the chosen (item, place) pairs and returns all rows of that
        // variant, not only the tag-matching ones; tag isn't projected, so distinct leaves one row
        // per task and group_id.
        return new SelectStatementBuilder()
            .from(new AliasNode(new StringNode(VIEW_TASK_TAG), "t"))
            .withProjection(
                new ColumnNode("t._id", "_id"),
                new ColumnNode("t.item_id", "item_id"),
                new ColumnNode("t.place_id", "place_id"),
                new ColumnNode("t.polygon_id", "polygon_id"),
                new ColumnNode("t.display_as", "display_as"),
                new ColumnNode("t.available", "available"),
                new ColumnNode("t.pref_available", "pref_available"),
                new ColumnNode("t.points", "points"),
                new ColumnNode("t.group_id", "group_id"))
            .join(JoinBuilder.innerJoin()
                .with(taskList.build())
                .as("selected")
                /*
                    NOTE: coalesce is a rather dirty hack here:
                    1. comparing two nulls produces null
                    2. null is not true but also not false
                    3. empty string is not null in sqlite
                 */
                .on(
                    BinaryOpNode.equality(
                        FunctionNode.coalesce("t.item_id", "''"),
                        FunctionNode.coalesce("selected.selected_item_id", "''")
                    ),
                    BinaryOpNode.equality(
                        FunctionNode.coalesce("t.place_id", "''"),
                        FunctionNode.coalesce("selected.selected_place_id", "''")
                    )
                )
            )
            .distinct();
    }

    /**
     * Columns of a task result row; row_type 2 marks a task and category rows use 1, and unions
     * built from it rely on this exact column order.
     */
    public static final List<ColumnNode> SEARCH_RESULT_PROJECTION = Arrays.asList
        (new ColumnNode("_id"),
        new ColumnNode("item_id"),
        new ColumnNode("place_id"),
        new ColumnNode("polygon_id"),
        new ColumnNode("display_as", "display"),
        new ColumnNode("2", "row_type"),
        new ColumnNode("available"),
        new ColumnNode("pref_available"),
        new ColumnNode("points"),
        new ColumnNode("group_id"));

    /**
     * Copies of the result columns, each given a constant rule_type column in the static block.
     */
    private static final List<ColumnNode> SEARCH_SUGGESTION_PROJECT_EXACT =
        new ArrayList<>(SEARCH_RESULT_PROJECTION);
    private static final List<ColumnNode> SEARCH_SUGGESTION_PROJECT_PREFIX;

    /**
     * Single-row subquery holding the largest groups_list _id; task rows add it to their own _id,
     * so max 12 and task _id 3 give 15, keeping task ids above every groups_list id.
     */
    private static final SelectStatementBuilder MAX_ID_GROUP = new SelectStatementBuilder()
        .withProjection(new ColumnNode(FunctionNode.maxOf("_id"), "max_group_id"))
        .from(VIEW_ALL_GROUPS);

    /**
     * group_id comes first, so a category row, whose group_id is its own _id, sorts beside the
     * tasks tagged with it; row_type then separates that row (1) from its tasks (2).
     */
    private static final List<OrderingNode> TASK_RESULT_ORDER = Arrays.asList(
        new OrderingNode("group_id", true),
        new OrderingNode("row_type", true),
        new OrderingNode("display", true),
        new OrderingNode("place_id", false)
    );

    static {
        SEARCH_SUGGESTION_PROJECT_EXACT.add(new ColumnNode("1", "rule_type"));
        SEARCH_SUGGESTION_PROJECT_PREFIX = new ArrayList<>(SEARCH_RESULT_PROJECTION);
        SEARCH_SUGGESTION_PROJECT_PREFIX.add(new ColumnNode("2", "rule_type"));
    }

    /**
     * Appends '*' to mark a prefix pattern, so 'tre' becomes 'tre*'; null stays null so callers
     * skip the tag filter.
     */
    private static final String asPrefix(String query) {
        return query != null ? query + "*" : null;
    }

    /**
     * Every searchable row of type Category; the type is given as a quoted SQL string literal.
     */
    public static QueryGenerator ALL_GROUPS = new QueryGenerator() {
        @Override
        public Node source() { return new SelectableBuilder(TABLE_SEARCHABLE).build(); }
        @Override
        public ConditionBuilder where() {
            return new ConditionBuilder(BinaryOpNode.equality("type", new StringNode("'Category'")));
        }
    };

    /**
     * Prefix-matches query against the tags of item-only tasks and merges the hits with every
     * category row.
     */
    public static SelectStatementBuilder searchTasks(String query) {
        // Category rows get null ids, constant flags, points 0 and group_id equal to their own
        // _id, so they line up column for column with the task rows in the union.
        final SelectStatementBuilder groups = ALL_GROUPS.get().withProjection(
            new ColumnNode("_id"),
            new ColumnNode("null", "item_id"),
            new ColumnNode("null", "place_id"),
            new ColumnNode("null", "polygon_id"),
            new ColumnNode("display_as", "display"),
            new ColumnNode("1", "row_type"),
            new ColumnNode("1", "available"),
            new ColumnNode("1", "pref_available"),
            new ColumnNode("0", "points"),
            new ColumnNode("_id", "group_id")).distinct();
        // The cross join puts max_group_id on every task row for the _id offset; a null query
        // keeps all eligible item tasks.
        final SelectStatementBuilder tasks = itemTasks(asPrefix(query))
            .join(JoinBuilder.crossJoin().with(MAX_ID_GROUP.build()).as("max_group_id"))
            .withProjection(
                new ColumnNode(BinaryOpNode.add("_id", "max_group_id"), "_id"),
                new ColumnNode("item_id"),
                new ColumnNode("place_id"),
                new ColumnNode("polygon_id"),
                new ColumnNode("display_as", "display"),
                new ColumnNode("2", "row_type"),
                new ColumnNode("available"),
                new ColumnNode("pref_available"),
                new ColumnNode("points"), new ColumnNode("group_id")).distinct();


        return groups.union(tasks).orderBy(TASK_RESULT_ORDER);
    }

    /**
     * Behaves like searchTasks(query) when selectedPlace is null; otherwise task rows come from
     * itemAndPlaceBasedTasks, which favors tasks at that place.
     */
    public static SelectStatementBuilder searchTasks(String query,
                                                     String selectedPlace) {
        final SelectStatementBuilder groups = ALL_GROUPS.get().withProjection(
            new ColumnNode("_id"),
            new ColumnNode("null", "item_id"),
            new ColumnNode("null", "place_id"),
            new ColumnNode("null", "polygon_id"),
            new ColumnNode("display_as", "display"),
            new ColumnNode("1", "row_type"),
            new ColumnNode("1", "available"),
            new ColumnNode("1", "pref_available"),
            new ColumnNode("0", "points"),
            new ColumnNode("_id", "group_id")
        ).distinct();
        final SelectStatementBuilder tasks;
        if (selectedPlace == null) {
            tasks = itemTasks(asPrefix(query))
                .join(JoinBuilder.crossJoin().with(MAX_ID_GROUP.build()).as("max_group_id"))
                .withProjection(
                    new ColumnNode(BinaryOpNode.add("_id", "max_group_id"), "_id"),
                    new ColumnNode("item_id"),
                    new ColumnNode("place_id"),
                    new ColumnNode("polygon_id"),
                    new ColumnNode("display_as", "display"),
                    new ColumnNode("2", "row_type"),
                    new ColumnNode("available"),
                    new ColumnNode("pref_available"),
                    new ColumnNode("points"),
                    new ColumnNode("group_id")
                )
                .distinct();
        } else {
            // Same column order as the branch above, read through the task_tags alias t that
            // itemAndPlaceBasedTasks uses.
            tasks = itemAndPlaceBasedTasks(selectedPlace, asPrefix(query))
                .join(JoinBuilder.crossJoin().with(MAX_ID_GROUP.build()).as("max_group_id"))
                .withProjection(new ColumnNode(BinaryOpNode.add("_id", "max_group_id"), "_id"),
                    new ColumnNode("t.item_id", "item_id"),
                    new ColumnNode("t.place_id", "place_id"),
                    new ColumnNode("t.polygon_id", "polygon_id"),
                    new ColumnNode("t.display_as", "display"),
                    new ColumnNode("2", "row_type"),
                    new ColumnNode("t.available", "available"),
                    new ColumnNode("t.pref_available", "pref_available"),
                    new ColumnNode("t.points", "points"),
                    new ColumnNode("t.group_id", "group_id"))
                .distinct();
        }

        return tasks.union(groups).orderBy(TASK_RESULT_ORDER);
    }

    /**
     * Returns up to expectedSuggestions task rows found by exact or prefix tag match, plus every
     * category row; only the task part is limited.
     */
    public static SelectStatementBuilder searchTasksSuggestions(String query,
                                                                String selectedPlace,
                                                                int expectedSuggestions) {
        // present all grouping names
        final SelectStatementBuilder groups = ALL_GROUPS.get().withProjection(
            new ColumnNode("_id"),
            new ColumnNode("null", "item_id"),
            new ColumnNode("null", "place_id"),
            new ColumnNode("null", "polygon_id"),
            new ColumnNode("display_as", "display"),
            new ColumnNode("1", "row_type"),
            new ColumnNode("1", "available"),
            new ColumnNode("1", "pref_available"),
            new ColumnNode("_id", "group_id"),
            new ColumnNode("0", "points"),
            new ColumnNode("null", "rule_type")
        ).distinct();
        /*
            rule1 matches the query as given (rule_type 2), rule2 matches it as a
            prefix (rule_type 1); per item the higher rule_type is kept.
         */
        final SelectStatementBuilder rule1;
        final SelectStatementBuilder rule2;
        // selectedPlace picks the item-only or the place-aware query, the same for both rules.
        if (selectedPlace == null) {
            rule1 = itemTasks(query);
            rule2 = itemTasks(asPrefix(query));
        } else {
            rule1 = itemAndPlaceBasedTasks(selectedPlace, query);
            rule2 = itemAndPlaceBasedTasks(selectedPlace, asPrefix(query));
        }

        // Each rule carries item_id, place_id and its own rule_type, the only columns
        // selectedTasks reads.
        rule1.withProjection(
            new ColumnNode("item_id"),
            new ColumnNode("place_id"),
            new ColumnNode("2", "rule_type")
        );

        rule2.withProjection(
            new ColumnNode("item_id"),
            new ColumnNode("place_id"),
            new ColumnNode("1", "rule_type")
        );

        final SelectStatementBuilder unionedTasks =
            new SelectStatementBuilder().from(rule1.build()).union(rule2);

        // Keeps the highest rule_type per item, so an item found by both patterns keeps 2 and one
        // found only by the '*' pattern keeps 1; place_id isn't aggregated, so SQLite takes it
        // from one of the item's rows.
        final SelectStatementBuilder selectedTasks = new SelectStatementBuilder()
            .withProjection(new ColumnNode("item_id"),
                new ColumnNode("place_id"),
                new ColumnNode(FunctionNode.maxOf("rule_type"), "rule_type"))
            .from(unionedTasks.build()).groupBy("item_id");

        // Fetches full task rows for each selected pair, offsets _id by max_group_id and sorts by
        // rule_type before the limit; group_id precedes points to match this method's category
        // projection.
        final SelectStatementBuilder allTasks = new SelectStatementBuilder().withProjection(
            new ColumnNode(BinaryOpNode.add("_id", "max_group_id"), "_id"),
            new ColumnNode("t.item_id", "item_id"),
            new ColumnNode("t.place_id", "place_id"),
            new ColumnNode("t.polygon_id", "polygon_id"),
            new ColumnNode("t.display_as", "display"),
            new ColumnNode("2", "row_type"),
            new ColumnNode("t.available", "available"),
            new ColumnNode("t.pref_available", "pref_available"),
            new ColumnNode("t.group_id", "group_id"),
            new ColumnNode("t.points", "points"),
            new ColumnNode("rule_type")
        ).from(new AliasNode(new StringNode(VIEW_TASK_TAG), "t"))
            .join(
                JoinBuilder.innerJoin()
                    .with(selectedTasks.build())
                    .as("selected")
                    .on(BinaryOpNode.equality(
                            FunctionNode.coalesce("t.item_id", "''"),
                            FunctionNode.coalesce("selected.item_id", "''")
                        ),
                        BinaryOpNode.equality(
                            FunctionNode.coalesce("t.place_id", "''"),
                            FunctionNode.coalesce("selected.place_id", "''")
                        ))
            )
            .join(
                JoinBuilder.crossJoin()
                    .with(MAX_ID_GROUP.build())
                    .as("max_group_id"))
            .orderBy(new OrderingNode("rule_type", false))
            .distinct()
            .limit(expectedSuggestions);
        // Categories are added after the limit, so expectedSuggestions 5 can yield 5 task rows
        // plus every category.
        final SelectStatementBuilder unionedAllTasks =
            new SelectStatementBuilder().from(allTasks.build()).union(groups);

        // The inner rule_type sort only decided which task rows survived the limit; the final
        // order is TASK_RESULT_ORDER.
        return unionedAllTasks.orderBy(TASK_RESULT_ORDER);
    }

}
