/*
 * Wraps one node in parentheses with an empty separator, so a query renders as (SELECT ...) with
 * no inner padding.
 */
package com.cyterel.app.data.persistence.sql;

public class ParenthesizedNode extends CompositeNode {
    private static final StringNode OPEN = new StringNode("(");
    private static final StringNode CLOSE = new StringNode(")");

    @Override
    protected String separator() { return ""; }

    public ParenthesizedNode(Node node) {
        super(OPEN, node, CLOSE);
    }
}
