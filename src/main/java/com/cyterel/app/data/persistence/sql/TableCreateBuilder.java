/*
 * Builds a CREATE TABLE statement through chained setters. build() renders CREATE, an optional
 * VIRTUAL or TEMPORARY, TABLE, an optional IF NOT EXISTS, the table name, an optional USING
 * module, and a parenthesized, comma-separated column list. Columns keep the order of the
 * withColumn calls; with none, the list renders as empty parentheses.
 */
package com.cyterel.app.data.persistence.sql;

import java.util.ArrayList;

public class TableCreateBuilder {
    public enum Module {
        FTS3("fts3"), FTS4("fts4");
        final String moduleName;
        Module(String name) {this.moduleName = name;}
    }

    private String tableName;
    private String tableType;
    private boolean ifNotExists;
    private String module;
    private ArrayList<ColumnDefNode> columns;

    public TableCreateBuilder(String tableName) {
        this.tableName = tableName;
        this.tableType = null;
        this.ifNotExists = false;
        this.module = null;
        this.columns = new ArrayList<>();
    }

    /**
     * asVirtual and asTemporary overwrite the same field, so the later call wins.
     */
    public TableCreateBuilder asVirtual() {
        tableType = "VIRTUAL";
        return this;
    }

    public TableCreateBuilder asTemporary() {
        tableType = "TEMPORARY";
        return this;
    }

    public TableCreateBuilder createIfNotExists() {
        this.ifNotExists = true;
        return this;
    }

    public TableCreateBuilder withModule(Module module) {
        // Only the lowercase module name is kept, so FTS4 gives USING fts4.
        this.module = module.moduleName;
        return this;
    }

    public TableCreateBuilder withColumn(String name, ColumnDefNode.ColumnType type) {
        columns.add(new ColumnDefNode(name, type));
        return this;
    }

    public CompositeNode build() {
        CompositeNode tableNode = new CompositeNode();
        tableNode.addNode(new StringNode("CREATE"));

        if(tableType !=null) tableNode.addNode(new StringNode(tableType));

        tableNode.addNode(new StringNode("TABLE"));
        if(ifNotExists) tableNode.addNode(new IfNotExistsNode());
        tableNode.addNode(new StringNode(tableName));

        if(module != null) {
            tableNode.addNode(new StringNode("USING"));
            tableNode.addNode(new StringNode(module));
        }

        ListNode columnList = new ListNode();
        for(ColumnDefNode column : columns) columnList.addNode(column);
        // For example, withColumn("id", NUMBER) and withColumn("body", NONE) give (id INTEGER,
        // body).
        tableNode.addNode(new ParenthesizedNode(columnList));

        return tableNode;
    }
}
