/*
 * Renders an operand followed by IS NULL or IS NOT NULL. The string factories treat their text as
 * a column name, while the public constructor accepts any node.
 */
package com.cyterel.app.data.persistence.sql;

public class Nullity extends CompositeNode {
    /**
     * These nodes are shared by all instances; rendering appends their text to a new buffer and
     * leaves them unchanged.
     */
    private static final Node isNullNode = new StringNode("IS NULL");
    private static final Node isNotNullNode = new StringNode("IS NOT NULL");

    private Nullity(String column, boolean isNull) {
        super(new StringNode(column), nullityNode(isNull));
    }

    public Nullity(Node argument, boolean isNull) {
        super(argument, nullityNode(isNull));
    }


    private static final Node nullityNode(boolean isNull) {
        return isNull ? isNullNode : isNotNullNode;
    }

    public static final Nullity isNull(String column) {return new Nullity(column, true);}
    public static final Nullity isNotNull(String column) {return  new Nullity(column, false);}
}
