/*
 * Renders one projection entry: a column name or an expression, optionally followed by AS and an
 * alias.
 */
package com.cyterel.app.data.persistence.sql;

public class ColumnNode extends CompositeNode {
    public ColumnNode(String columnName) {
        super(new StringNode(columnName));
    }

    public ColumnNode(Node function) { super(function); }

    /**
     * The expression is parenthesized before aliasing, so a count function aliased n renders as
     * (COUNT(*)) AS n.
     */
    public ColumnNode(Node function, String alias) {
        super(new ParenthesizedNode(function), new StringNode("AS"), new StringNode(alias));
    }

    public ColumnNode(String columnName, String alias) {
        super(new StringNode(columnName), new StringNode("AS"), new StringNode(alias));
    }
}
