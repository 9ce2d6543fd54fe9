/*
 * Renders a CREATE TABLE column definition as the column name followed by the type's SQL name.
 */
package com.cyterel.app.data.persistence.sql;

public class ColumnDefNode extends CompositeNode {
    public ColumnDefNode(String columnName, ColumnType type) {
        super(new StringNode(columnName));
        // NONE adds nothing, so the column is left untyped.
        if(type != ColumnType.NONE) addNode(new StringNode(type.sqlName));
    }

    public enum ColumnType {
        TEXT("TEXT"), NUMBER("INTEGER"), REAL("REAL"), NONE("");
        public String sqlName;
        ColumnType(String sqlName) {this.sqlName = sqlName;}
    }
}
