/*
 * Leaf node that renders fixed text verbatim and has no bind arguments. statementString() returns
 * its own buffer, so callers must not modify the result.
 */
package com.cyterel.app.data.persistence.sql;

import java.util.List;

public class StringNode implements Node {
    private StringBuffer string;

    public StringNode(String string) {
        this.string = new StringBuffer(string);
    }

    @Override
    public StringBuffer statementString() { return string; }

    @Override
    public List<String> arguments() { return null; }
}
