/*
 * Binds a value as an SQL parameter: its text is a single '?' and the value is its one argument,
 * keeping statement text and argument lists in step.
 */
package com.cyterel.app.data.persistence.sql;

import java.util.Arrays;
import java.util.List;

public class VariableNode implements Node {

    private String variable;
    private static final StringBuffer PLACEHOLDER = new StringBuffer("?");

    public VariableNode(String variable) {
        this.variable = variable;
    }

    @Override
    public StringBuffer statementString() {
        return PLACEHOLDER;
    }

    @Override
    public List<String> arguments() {
        return Arrays.asList(variable);
    }
}
