/*
 * Renders a function call as name, "(", argument, ")" with an empty separator, giving COUNT(*) for
 * count(). Factories supply the common calls.
 */
package com.cyterel.app.data.persistence.sql;

public class FunctionNode extends CompositeNode {
    public FunctionNode(String functionName, Node argument) {
        super(new StringNode(functionName), new StringNode("("), argument, new StringNode(")"));
    }

    @Override
    protected String separator() { return ""; }

    public static final FunctionNode count() {
        return new FunctionNode("COUNT", new StringNode("*"));
    }

    public static final FunctionNode maxOf(String columnName) {
        return new FunctionNode("MAX", new StringNode(columnName));
    }

    /**
     * Both values go in as raw text through a ListNode, so coalesce("a", "0") gives COALESCE(a,
     * 0).
     */
    public static final FunctionNode coalesce(String columnName, String defaultValue) {
        return new FunctionNode("COALESCE", new ListNode(new StringNode(columnName), new StringNode(defaultValue)));
    }
}
