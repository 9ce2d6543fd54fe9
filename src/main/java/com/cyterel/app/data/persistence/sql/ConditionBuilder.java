/*
 * Collects a flat sequence of conditions joined by AND or OR tokens and renders them
 * space-separated without parentheses, so the database's own operator precedence decides grouping.
 * Wrap sub-conditions in ParenthesizedNode to group them explicitly.
 */
package com.cyterel.app.data.persistence.sql;

import java.util.ArrayList;
import java.util.List;

public class ConditionBuilder {
    List<Node> condition;

    public ConditionBuilder(Node c) {
        condition = new ArrayList<>();
        condition.add(c);
    }

    public ConditionBuilder and(Node c) {
        addOp("AND", c);
        return this;
    }

    public ConditionBuilder or(Node c) {
        addOp("OR", c);
        return this;
    }

    private void addOp(String op, Node node) {
        condition.add(new StringNode(op));
        condition.add(node);
    }

    public Node build() {
        CompositeNode node = new CompositeNode();
        node.addAll(condition);
        return node;
    }
}
