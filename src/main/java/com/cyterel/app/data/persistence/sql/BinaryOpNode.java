/*
 * Builds a three-part node of left operand, operator text and right operand. The inherited
 * single-space separator renders it as "left op right". The static factories cover =, !=, + and <,
 * and wrap plain strings in StringNode so they render verbatim as column names or literal text.
 */
package com.cyterel.app.data.persistence.sql;

public class BinaryOpNode extends CompositeNode {

    /**
     * Private so every instance comes from a factory; the operator always sits between the two
     * operands in the child order.
     */
    private BinaryOpNode(Node left, Node right, String op) {
        super(left, new StringNode(op), right);
    }

    public static BinaryOpNode equality(Node left, Node right) {
        return new BinaryOpNode(left, right, "=");
    }

    /**
     * For example equality("a.id", "b.id") renders as a.id = b.id and yields no arguments, since
     * StringNode children return null from arguments().
     */
    public static BinaryOpNode equality(String left, String right) {
        return new BinaryOpNode(new StringNode(left), new StringNode(right), "=");
    }

    public static BinaryOpNode equality(String left, Node right) {
        return new BinaryOpNode(new StringNode(left), right, "=");
    }

    public static BinaryOpNode inequality(String left, String right) {
        return new BinaryOpNode(new StringNode(left), new StringNode(right), "!=");
    }

    public static BinaryOpNode add(Node left, Node right) {
        return new BinaryOpNode(left, right, "+");
    }

    public static BinaryOpNode add(String left, String right) {
        return new BinaryOpNode(new StringNode(left), new StringNode(right), "+");
    }
    public static BinaryOpNode add(String left, Node right){
        return new BinaryOpNode(new StringNode(left), right, "+");
    }

    public static BinaryOpNode less(Node left, Node right) {
        return new BinaryOpNode(left, right, "<");
    }
    public static BinaryOpNode less(String left, String right) {
        return new BinaryOpNode(new StringNode(left), new StringNode(right), "<");
    }
    public static BinaryOpNode less(String left, Node right) {
        return new BinaryOpNode(new StringNode(left), right, "<");
    }
    public static BinaryOpNode less(Node left, String right) {
        return new BinaryOpNode(left, new StringNode(right), "<");
    }
}
