/*
 * Builds a query source: a table name or a parenthesized subquery, an optional AS alias, then any
 * number of join clauses. The parts are rendered space-separated.
 */
package com.cyterel.app.data.persistence.sql;

import java.util.ArrayList;
import java.util.List;

public class SelectableBuilder {
    private Node firstSelectable;
    private String firstAlias;
    private List<JoinBuilder> joins;

    public SelectableBuilder(String tableName) {
        this(new StringNode(tableName), null);
    }

    public SelectableBuilder(Node selectable) {
        this(selectable, null);
    }

    public SelectableBuilder(Node selectable, String alias) {
        // The Node constructors parenthesize the selectable, while the String constructors keep
        // the table name bare.
        firstSelectable = new ParenthesizedNode(selectable);
        firstAlias = alias;
        joins = new ArrayList<>();
    }

    public SelectableBuilder(String tableName, String alias) {
        firstSelectable = new StringNode(tableName);
        firstAlias = alias;
        joins = new ArrayList<>();
    }

    public SelectableBuilder join(JoinBuilder joinSelctable) {
        joins.add(joinSelctable);
        return this;
    }

    public Node build() {
        CompositeNode node = new CompositeNode();

        node.addNode(firstSelectable);
        if(firstAlias != null) {
            node.addNode("AS");
            node.addNode(firstAlias);
        }
        // Joins render in the order join() was called, giving for instance t AS a INNER JOIN u ON
        // c.
        for(JoinBuilder jb : joins) node.addNode(jb.build());

        return node;
    }
}
