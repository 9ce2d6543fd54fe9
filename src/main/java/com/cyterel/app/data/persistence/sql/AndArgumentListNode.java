/*
 * Joins its child nodes with AND, producing a conjunction of conditions.
 */
package com.cyterel.app.data.persistence.sql;

public class AndArgumentListNode extends CompositeNode {
    public AndArgumentListNode(Node... nodes) {
        super(nodes);
    }

    @Override
    protected String separator() { return " AND "; }
}
