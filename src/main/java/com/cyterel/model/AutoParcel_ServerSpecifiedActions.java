/*
 * Immutable set of three boolean refresh flags, bound to the Jackson keys refresh_tasks,
 * refresh_profile and refresh_transactions, with equality and hashing based on the three values.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_ServerSpecifiedActions extends ServerSpecifiedActions {

    private final boolean refreshTasks;
    private final boolean refreshProfile;
    private final boolean refreshTransactions;

    AutoParcel_ServerSpecifiedActions(
            boolean refreshTasks,
            boolean refreshProfile,
            boolean refreshTransactions) {
        this.refreshTasks = refreshTasks;
        this.refreshProfile = refreshProfile;
        this.refreshTransactions = refreshTransactions;
    }

    @JsonProperty("refresh_tasks")
    @Override
    public boolean refreshTasks() {
        return refreshTasks;
    }

    @JsonProperty("refresh_profile")
    @Override
    public boolean refreshProfile() {
        return refreshProfile;
    }

    @JsonProperty("refresh_transactions")
    @Override
    public boolean refreshTransactions() {
        return refreshTransactions;
    }

    @Override
    public String toString() {
        return "ServerSpecifiedActions{"
            + "refreshTasks=" + refreshTasks
             + ", " + "refreshProfile=" + refreshProfile
             + ", " + "refreshTransactions=" + refreshTransactions
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ServerSpecifiedActions and compares through its accessors, so equality does
        // not depend on the concrete class.
        if (o instanceof ServerSpecifiedActions) {
            ServerSpecifiedActions that = (ServerSpecifiedActions) o;
            return this.refreshTasks == that.refreshTasks()
                && this.refreshProfile == that.refreshProfile()
                && this.refreshTransactions == that.refreshTransactions();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each flag contributes 1231 for true or 1237 for false, the values Boolean.hashCode uses,
        // mixed by multiply-then-XOR with 1000003. For example, a true refreshTasks gives 1000003
        // ^ 1231 = 1001100 before the next multiply. Overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= this.refreshTasks ? 1231 : 1237;
        h *= 1000003;
        h ^= this.refreshProfile ? 1231 : 1237;
        h *= 1000003;
        h ^= this.refreshTransactions ? 1231 : 1237;
        return h;
    }

}
