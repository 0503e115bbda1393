/*
 * For each new view state, picks the first added entry whose state set matches, plays its animator
 * and cancels the previous one. addState must run before setState for an entry to be considered.
 * lastMatch remembers the chosen entry, so a repeated state leaves a running animation untouched.
 * runningAnimator tracks the one animator in flight and is also cleared by AnimationEndListener.
 */
package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.StateSet;

import java.util.ArrayList;

/**
 * Keeps entries that pair a state set with an animator, and runs at most one animator at a time.
 */
public final class StateAnimatorSelector {
    private final ArrayList<StateAnimatorEntry> entries = new ArrayList<>();
    /**
     * The entry chosen by the last setState, or null when nothing matched. jumpToCurrentState
     * doesn't reset it, so setting the same state afterwards starts nothing again.
     */
    private StateAnimatorEntry lastMatch = null;
    /**
     * Package-private so AnimationEndListener and the test can read and clear it; null whenever no
     * animator is playing.
     */
    ValueAnimator runningAnimator = null;
    private final Animator.AnimatorListener animationListener = new AnimationEndListener(this);

    private void cancel() {
        if (this.runningAnimator != null) {
            this.runningAnimator.cancel();
            this.runningAnimator = null;
        }
    }

    private void start(StateAnimatorEntry stateEntry) {
        this.runningAnimator = stateEntry.animator;
        this.runningAnimator.start();
    }

    /**
     * Entries are checked in the order they were added and the first match wins. A state matching
     * no entry stops the current one and starts nothing.
     */
    public void setState(int[] state) {
        StateAnimatorEntry stateEntry;
        // Example: with entries PRESSED→a then FOCUSED→b, a state holding both pressed and focused
        // stops at i = 0 and picks a, so b never starts for it.
        int size = this.entries.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                stateEntry = null;
                break;
            }
            stateEntry = this.entries.get(i);
            if (StateSet.stateSetMatches(stateEntry.stateSet, state)) {
                break;
            }
            i++;
        }
        StateAnimatorEntry currentEntry = this.lastMatch;
        // When the matched entry is unchanged, the running animator is left alone and is never
        // restarted.
        if (stateEntry != currentEntry) {
            if (currentEntry != null) {
                // Cancelling also fires the shared listener's onAnimationEnd; either way
                // runningAnimator is null before the next start.
                cancel();
            }
            this.lastMatch = stateEntry;
            if (stateEntry != null) {
                start(stateEntry);
            }
        }
    }

    /**
     * Ends the animator rather than cancelling it, so it jumps to its final values.
     */
    public void jumpToCurrentState() {
        if (this.runningAnimator != null) {
            this.runningAnimator.end();
            this.runningAnimator = null;
        }
    }

    public void addState(int[] stateSet, ValueAnimator valueAnimator) {
        StateAnimatorEntry stateEntry = new StateAnimatorEntry(stateSet, valueAnimator);
        // The shared listener clears the running reference once this animator finishes.
        valueAnimator.addListener(this.animationListener);
        this.entries.add(stateEntry);
    }
}
