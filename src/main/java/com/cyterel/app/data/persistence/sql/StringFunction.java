/*
 * Renders an infix form of value, keyword, then argument. match() places the column before MATCH
 * and wraps the literal in a VariableNode.
 */
package com.cyterel.app.data.persistence.sql;

public class StringFunction extends CompositeNode {
    private StringFunction(String functionName, Node value, Node argument) {
        super(value, new StringNode(functionName), argument);
    }

    public static StringFunction match(String columnName, String matchArgumentLiteral) {
        return new StringFunction("MATCH", new StringNode(columnName), new VariableNode(matchArgumentLiteral));
    }
}
