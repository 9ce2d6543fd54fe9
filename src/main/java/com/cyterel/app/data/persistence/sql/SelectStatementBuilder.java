/*
 * Collects the clauses of a SELECT through chained setters. build() assembles them into one
 * CompositeNode in a fixed order: SELECT, DISTINCT, projection, FROM, joins, WHERE, GROUP BY,
 * UNION and EXCEPT operands, ORDER BY, LIMIT. Unset parts are left out, and a null projection
 * renders as *. Compound queries are built recursively by calling build() on each nested builder.
 * The setters keep the passed lists and condition builders by reference.
 */
package com.cyterel.app.data.persistence.sql;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectStatementBuilder {
    boolean isDistinct;
    private Node fromNode;
    private List<ColumnNode> projection;
    private List<JoinBuilder> joins;
    private ConditionBuilder condition;
    private List<String> groupBy;
    private List<SelectStatementBuilder> unions;
    private List<SelectStatementBuilder> excepts;
    private Integer limitRows;
    private List<OrderingNode> orderByColumns;

    /**
     * orderByColumns is not set here; as a field it starts null, so ORDER BY is omitted until an
     * orderBy call.
     */
    public SelectStatementBuilder() {
        isDistinct = false;
        fromNode = null;
        projection = null;
        joins = new ArrayList<>();
        condition = null;
        groupBy = null;
        unions = null;
        excepts = null;
        limitRows = null;
    }

    public SelectStatementBuilder from(Node c) {
        // A subquery source is parenthesized, while from(String) uses the table name as is.
        fromNode = new ParenthesizedNode(c);
        return this;
    }

    public SelectStatementBuilder from(String tableName) {
        fromNode = new StringNode(tableName);
        return this;
    }

    public SelectStatementBuilder join(JoinBuilder j) {
        joins.add(j);
        return this;
    }

    /**
     * Replaces any earlier condition, including one started by andWhere.
     */
    public SelectStatementBuilder where(ConditionBuilder c) {
        condition = c;
        return this;
    }

    /**
     * Appends with AND, or starts a new condition. This mutates the ConditionBuilder given to
     * where(), so where(c1) then andWhere(c2) renders WHERE c1 AND c2.
     */
    public SelectStatementBuilder andWhere(Node c) {
        if(condition != null) {
            condition.and(c);
        } else {
            condition = new ConditionBuilder(c);
        }
        return this;
    }

    public SelectStatementBuilder groupBy(List<String> columns) {
        this.groupBy = columns;
        return this;
    }

    public SelectStatementBuilder groupBy(String... columns) {
        this.groupBy = Arrays.asList(columns);
        return this;
    }

    public SelectStatementBuilder distinct() {
        isDistinct = true;
        return this;
    }

    public SelectStatementBuilder withProjection(List<ColumnNode> columns) {
        this.projection = columns;
        return this;
    }

    public SelectStatementBuilder withProjection(ColumnNode... columns) {
        this.projection = Arrays.asList(columns);
        return this;
    }

    public SelectStatementBuilder union(SelectStatementBuilder query) {
        if(unions == null) unions = new ArrayList<>();
        unions.add(query);
        return this;
    }

    /**
     * Every column is ascending, so orderBy("a", "b") gives ORDER BY a ASC, b ASC. A call with no
     * columns leaves an empty list and a bare ORDER BY keyword.
     */
    public SelectStatementBuilder orderBy(String... columns) {
        orderByColumns = new ArrayList<>();
        for(String column : columns) {
            orderByColumns.add(new OrderingNode(column, true));
        }

        return this;
    }

    public SelectStatementBuilder orderBy(OrderingNode... columns) {
        this.orderByColumns = Arrays.asList(columns);
        return this;
    }

    public SelectStatementBuilder orderBy(List<OrderingNode> columns) {
        this.orderByColumns = columns;
        return this;
    }

    public SelectStatementBuilder except(SelectStatementBuilder exceptStatement) {
        if(excepts == null) excepts = new ArrayList<>();
        excepts.add(exceptStatement);
        return this;
    }

    /**
     * Stored boxed so that null can mean no LIMIT.
     */
    public SelectStatementBuilder limit(int rows) {
        limitRows = rows;
        return this;
    }

    public Node build() {
        CompositeNode node = new CompositeNode();

        node.addNode("SELECT");

        if(isDistinct) node.addNode("DISTINCT");

        if(projection == null) {
            node.addNode("*");
        } else {
            ListNode list = new ListNode();
            list.addAll(projection);
            node.addNode(list);
        }

        node.addNode("FROM");
        // fromNode stays null unless from() was called, and rendering then fails when it reaches
        // the null child.
        node.addNode(fromNode);

        for(JoinBuilder jb : joins) node.addNode(jb.build());

        if(condition != null) {
            node.addNode("WHERE");
            node.addNode(condition.build());
        }

        if(groupBy != null) {
            node.addNode("GROUP BY");
            ListNode list = new ListNode();
            for(String column : groupBy) list.addNode(column);
            node.addNode(list);
        }

        // Each UNION or EXCEPT operand is a full nested build appended after this query's GROUP
        // BY, so ORDER BY and LIMIT come after the whole compound.
        if(unions != null) {
            for(SelectStatementBuilder query : unions) {
                node.addNode("UNION");
                node.addNode(query.build());
            }
        }

        if(excepts != null) {
            for(SelectStatementBuilder query : excepts) {
                node.addNode("EXCEPT");
                node.addNode(query.build());
            }
        }

        if(orderByColumns != null) {
            node.addNode("ORDER BY");
            ListNode orderColumnList = new ListNode();
            for(OrderingNode columnName : orderByColumns) orderColumnList.addNode(columnName);

            node.addNode(orderColumnList);
        }

        if(limitRows != null) {
            node.addNode("LIMIT");
            // The row count is written into the text, not passed as a bind argument; limit(5)
            // gives LIMIT 5.
            node.addNode(Integer.toString(limitRows));
        }

        return node;
    }
}
