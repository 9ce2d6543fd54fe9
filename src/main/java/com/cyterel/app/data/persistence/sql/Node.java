/*
 * Contract for SQL fragments: rendered text, plus bind arguments or null when there are none.
 */
package com.cyterel.app.data.persistence.sql;

import java.util.List;

public interface Node {
    StringBuffer statementString();
    List<String> arguments();
}
