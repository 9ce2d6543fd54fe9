package com.cyterel.v1.app.activities;

/**
 * Interface for callbacks to parent activity from a dialog
 */
public interface DialogParentListener {

  /**
   * Called when a dialog is dismissed.
   */
  void onDismiss();
}
