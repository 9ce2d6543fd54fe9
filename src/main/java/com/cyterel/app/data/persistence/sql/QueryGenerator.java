/*
 * Template for reusable SELECT queries. Subclasses must supply the source and may override
 * projection, filter and grouping. The null defaults leave SELECT *, no WHERE and no GROUP BY.
 */
package com.cyterel.app.data.persistence.sql;

import java.util.List;

public abstract class QueryGenerator {
    public abstract Node source();

    public List<ColumnNode> projection() { return null; }
    public ConditionBuilder where() { return null; }
    public List<String> groupBy() { return null; }

    /**
     * source() goes through from(Node), so it is always parenthesized.
     */
    public SelectStatementBuilder get() {
        return new SelectStatementBuilder()
                .withProjection(projection())
                .from(source())
                .where(where())
                .groupBy(groupBy());
    }

    public Node build() {
        return get().build();
    }
}
