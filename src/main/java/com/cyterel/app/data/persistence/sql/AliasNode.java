/*
 * Renders a node followed by AS and an alias, separated by spaces.
 */
package com.cyterel.app.data.persistence.sql;

public class AliasNode extends CompositeNode {
    public AliasNode(Node node, String alias) {
        super(node, new StringNode("AS"), new StringNode(alias));
    }
}
