/*
 * Renders "test IN (list)" or "test NOT IN (list)", parenthesizing the list node. The public
 * factories produce only the IN form.
 */
package com.cyterel.app.data.persistence.sql;

public class Membership extends CompositeNode {

    /**
     * For in("id", list) the output is id IN (followed by the list's text and a closing
     * parenthesis).
     */
    private Membership(boolean include, Node testNode, Node listNode) {
        super(testNode, getMembershipNode(include), new ParenthesizedNode(listNode));
    }

    private static Node getMembershipNode(boolean include) {
        return new StringNode(include ? "IN" : "NOT IN");
    }

    public static Membership in(Node test, Node list) {
        return new Membership(true, test, list);
    }

    public static Membership in(String test, Node list) {
        return in(new StringNode(test), list);
    }
}
