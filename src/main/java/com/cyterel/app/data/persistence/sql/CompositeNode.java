/*
 * Base node holding an ordered list of child nodes. It renders them joined by separator() and
 * merges their bind arguments. Subclasses change only the separator or supply fixed children.
 */
package com.cyterel.app.data.persistence.sql;

import java.util.ArrayList;
import java.util.List;

public class CompositeNode implements Node {
    List<Node> composite;

    public CompositeNode(Node... nodes) {
        composite = new ArrayList<>();
        for(Node n : nodes) addNode(n);
    }

    public void addNode(Node n) {
        composite.add(n);
    }

    public void addNode(String str){
        composite.add(new StringNode(str));
    }

    public <T extends Node> void addAll(List<T> nodes) { composite.addAll(nodes); }

    @Override
    public StringBuffer statementString() {
        StringBuffer b = new StringBuffer();

        for(Node n : composite) {
            // The separator is added only once some text exists, so nothing precedes the first
            // non-empty child.
            if(b.length() > 0) b.append(separator());
            b.append(n.statementString());
        }

        return b;
    }

    @Override
    public List<String> arguments() {
        ArrayList<String> arg = new ArrayList<>();
        for(Node n : composite) {
            List<String> childArg = n.arguments();
            if(childArg != null) arg.addAll(childArg);
        }

        // An empty result is reported as null, the same as StringNode, so callers must treat null
        // as "no arguments".
        if(arg.isEmpty()) arg = null;
        return arg;
    }

    protected String separator() { return " "; }
}
