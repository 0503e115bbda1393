/*
 * Built by addState and never changed afterwards; setState tests stateSet with
 * StateSet.stateSetMatches against the view's current state.
 */
package com.google.android.material.internal;

import android.animation.ValueAnimator;

/**
 * One entry of StateAnimatorSelector: a state set and the animator that runs for it.
 */
class StateAnimatorEntry {
    /**
     * The caller's array is stored as given, not copied, so changing it later changes what the
     * entry matches.
     */
    final int[] stateSet;
    final ValueAnimator animator;

    StateAnimatorEntry(int[] stateSet, ValueAnimator animator) {
        this.stateSet = stateSet;
        this.animator = animator;
    }
}
