/*
 * Builds a null-tolerant column equality, (a IS NULL AND b IS NULL) OR a = b, which holds when
 * both columns are null or when they are equal.
 */
package com.cyterel.app.data.persistence.sql;

public class SQLUtil {
    public static Node equalNullableColumn(String column1, String column2) {
        ConditionBuilder nullCondition = new ConditionBuilder(Nullity.isNull(column1)).and(Nullity.isNull(column2));
        BinaryOpNode equalColumns = BinaryOpNode.equality(column1, column2);

        return new ConditionBuilder(new ParenthesizedNode(nullCondition.build())).or(equalColumns)
                .build();
    }
}
