/*
 * Renders its children comma-separated, for column and argument lists.
 */
package com.cyterel.app.data.persistence.sql;

public class ListNode extends CompositeNode {
    public ListNode(Node... nodes) {
        super(nodes);
    }

    @Override
    protected String separator() { return ", "; }
}
