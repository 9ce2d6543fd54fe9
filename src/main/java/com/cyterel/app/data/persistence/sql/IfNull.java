/*
 * Renders IFNULL followed by a parenthesized pair of raw texts; the space separator yields IFNULL
 * (x, 0).
 */
package com.cyterel.app.data.persistence.sql;

public class IfNull extends CompositeNode {
    private static final StringNode IFNULL_NODE = new StringNode("IFNULL");

    public IfNull(String left, String defaultValue) {
        super(IFNULL_NODE, new ParenthesizedNode(new ListNode(new StringNode(left), new StringNode(defaultValue))));
    }
}
