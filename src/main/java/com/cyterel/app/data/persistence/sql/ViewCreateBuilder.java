/*
 * Assembles a CREATE VIEW statement node from the keyword, an IfNotExistsNode when
 * createIfNotExist was called, the view name, AS and the select node set through as. The setters
 * return the builder for chaining.
 */
package com.cyterel.app.data.persistence.sql;

public class ViewCreateBuilder {

    private String viewName;
    private boolean ifNotExist;
    private Node selectionStatement;

    public ViewCreateBuilder(String viewName) {
        this.viewName = viewName;
        this.ifNotExist = false;
        this.selectionStatement = null;
    }

    public ViewCreateBuilder createIfNotExist() {
        this.ifNotExist = true;
        return this;
    }

    public ViewCreateBuilder as(Node selectionStatement) {
        this.selectionStatement = selectionStatement;
        return this;
    }

    /**
     * Each call builds a new node from the current settings.
     */
    public Node build() {
        final CompositeNode node = new CompositeNode();
        node.addNode(new StringNode("CREATE VIEW"));
        if (ifNotExist) {
            node.addNode(new IfNotExistsNode());
        }
        node.addNode(new StringNode(viewName));
        node.addNode(new StringNode("AS"));
        node.addNode(selectionStatement);
        return node;
    }
}
