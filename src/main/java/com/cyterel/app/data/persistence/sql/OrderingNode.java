/*
 * Renders an ORDER BY entry as the column name followed by ASC or DESC; ascending=false gives
 * "name DESC".
 */
package com.cyterel.app.data.persistence.sql;

public class OrderingNode extends CompositeNode {
    private static final Node ASC = new StringNode("ASC");
    private static final Node DESC = new StringNode("DESC");

    public OrderingNode(String columnName, boolean ascending) {
        super(new StringNode(columnName), getOrderingTypeNode(ascending));
    }

    private static final Node getOrderingTypeNode(boolean ascending) {
        return ascending ? ASC : DESC;
    }
}
