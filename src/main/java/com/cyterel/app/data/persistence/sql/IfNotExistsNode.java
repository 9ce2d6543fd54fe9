/*
 * Renders the fixed IF NOT EXISTS clause used when creating tables.
 */
package com.cyterel.app.data.persistence.sql;

public class IfNotExistsNode extends CompositeNode {
    public IfNotExistsNode() { super(new StringNode("IF NOT EXISTS")); }
}
