package com.cyterel.model;

import java.util.ArrayList;

/**
 * A list of counts arranged by type;
 * for each type, a list of counts with statuses
 */
public class CapturedObservationCounts extends ArrayList<CapturedObservationCount> {
  public CapturedObservationCounts(int size) {
    super(size);
  }

  public CapturedObservationCounts() {}

  /**
   * Sums count across every type for the given status. For example, accept counts of 3 and 4 under
   * two types give 7. An empty list gives 0.
   */
  public int getCountForStatus(CapturedObservationStatus status) {
    int acc = 0;

    // each member of superclass list is a list of counts qualified by status (ACCEPT, REJECT, ...)
    for (CapturedObservationCount count : this) {
      // Throws NullPointerException if an entry's counts list is null, for example when the JSON
      // omits it.
      for (CapturedCountWithStatus c : count.counts) {
        if (c.status.equals(status)) {
          acc += c.count;
        }
      }
    }

    return acc;
  }
}
