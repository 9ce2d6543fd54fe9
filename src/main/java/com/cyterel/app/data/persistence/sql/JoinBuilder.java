/*
 * Accumulates the parts of one JOIN clause through chained setters. build() renders them as the
 * join keyword, the joined table or subquery, an optional AS alias, and optional ON conditions
 * joined by AND. Instances come only from the static factories, each of which fixes the join type.
 * with() must run before build(), because a null target is added as a child and rendering it
 * throws a NullPointerException.
 */
package com.cyterel.app.data.persistence.sql;

import java.util.Arrays;
import java.util.List;

public class JoinBuilder {
    public enum JoinType {
        INNER_JOIN("INNER JOIN"),
        OUTER_JOIN("FULL OUTER JOIN"),
        CROSS_JOIN("CROSS JOIN"),
        LEFT_OUTER_JOIN("LEFT OUTER JOIN");

        String expr;
        JoinType(String expr) {
            this.expr = expr;
        }
    }

    private JoinType joinType;
    private Node joinedNode;
    private String alias;
    private List<Node> arguments;

    private JoinBuilder(JoinType joinType) {
        this.joinType = joinType;
        this.joinedNode = null;
        this.alias = null;
        this.arguments = null;
    }

    public JoinBuilder with(Node joinedNode) {
        // A subquery is wrapped in parentheses so it can stand as the join target.
        this.joinedNode = new ParenthesizedNode(joinedNode);
        return this;
    }

    public JoinBuilder with(String tableName) {
        this.joinedNode = new StringNode(tableName);
        return this;
    }

    public JoinBuilder as(String alias) {
        this.alias = alias;
        return this;
    }

    public JoinBuilder on(List<Node> arguments) {
        // The list is kept by reference, so later changes to it show up in build().
        this.arguments = arguments;
        return this;
    }

    public JoinBuilder on(Node... arguments) {
        // Each on() call replaces earlier conditions rather than adding to them.
        this.arguments = Arrays.asList(arguments);
        return this;
    }

    public CompositeNode build() {
        CompositeNode composite = new CompositeNode();

        composite.addNode(new StringNode(joinType.expr));
        composite.addNode(joinedNode);
        if(alias != null) {
            composite.addNode(new StringNode("AS"));
            composite.addNode(new StringNode(alias));
        }
        if(arguments != null) {
            composite.addNode(new StringNode("ON"));
            // For example, innerJoin().with("u").as("x").on(c1, c2) renders INNER JOIN u AS x ON
            // c1 AND c2.
            AndArgumentListNode argList = new AndArgumentListNode();
            for(Node op : arguments) argList.addNode(op);
            composite.addNode(argList);
        }
        return composite;
    }

    public static JoinBuilder innerJoin() {
        return new JoinBuilder(JoinType.INNER_JOIN);
    }

    public static JoinBuilder outerJoin() {
        return new JoinBuilder(JoinType.OUTER_JOIN);
    }

    public static JoinBuilder leftOuterJoin() {
        return new JoinBuilder(JoinType.LEFT_OUTER_JOIN);
    }

    public static JoinBuilder crossJoin() {return new JoinBuilder(JoinType.CROSS_JOIN);}
}
