package com.cyterel.v1;

/**
 * An injecting fragment that tells its subclass each time it becomes visible to the worker:
 * resumed while not hidden, shown again after being hidden, or made the visible page of a pager.
 */
public abstract class InjectingFragmentWithVisibility extends InjectingFragment {

    private boolean visible;

    /**
     * Called once each time the fragment goes from not visible to visible.
     */
    protected abstract void onNewlyVisible();

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing clears the flag without a callback, so the next resume counts as newly visible.
        visible = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    private void updateVisibility() {
        // All three conditions must hold; a pager sets the hint to false on the pages it keeps off
        // screen.
        boolean nowVisible = isResumed() && !isHidden() && getUserVisibleHint();
        // The flag stops repeated calls while still visible, such as the hint being set twice,
        // from firing the callback again.
        if (nowVisible && !visible) {
            visible = true;
            onNewlyVisible();
        } else if (!nowVisible) {
            visible = false;
        }
    }
}
