package com.cyterel.v1.app.fragment;

import android.content.Intent;

/**
 * Receives an activity result that is passed on by another fragment or activity.
 */
public interface ReceivesPropagatedActivityResults {

    /**
     * The arguments mean what they meant in the onActivityResult call being passed along.
     */
    void onPropagatedActivityResult(int requestCode, int resultCode, Intent data);
}
