/*
 * Walks one StateAnimatorSelector through setState and jumpToCurrentState, each step relying on
 * the state the previous one left. It checks first-match selection, no restart on a repeated
 * state, cancelling when nothing matches, and ending on a jump.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateAnimatorSelectorTest {
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] FOCUSED = {android.R.attr.state_focused};

    @Test
    public void firstMatchStartsSameStateKeepsItNoMatchCancelsAndEndEnds() {
        StateAnimatorSelector selector = new StateAnimatorSelector();
        ValueAnimator pressed = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        ValueAnimator focused = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        ValueAnimator either = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        selector.addState(PRESSED, pressed);
        selector.addState(FOCUSED, focused);
        // either repeats PRESSED after an earlier entry, so under first-match it never starts.
        selector.addState(PRESSED, either);

        selector.setState(PRESSED);
        assertTrue(pressed.isStarted());
        assertFalse(either.isStarted());
        // Moving the play time forward and finding it kept shows that the second setState didn't
        // restart pressed.
        pressed.setCurrentPlayTime(500);
        selector.setState(PRESSED);
        assertSame(pressed, selector.runningAnimator);
        assertTrue(pressed.getCurrentPlayTime() >= 500);

        // An empty state set matches none of the entries.
        selector.setState(new int[0]);
        assertFalse(pressed.isStarted());
        assertNull(selector.runningAnimator);

        selector.setState(FOCUSED);
        assertTrue(focused.isStarted());
        selector.jumpToCurrentState();
        assertFalse(focused.isStarted());
        assertNull(selector.runningAnimator);
        // end() leaves the animator at its final value, which is 1 for ofFloat(0, 1).
        assertTrue((float) focused.getAnimatedValue() == 1f);
    }
}
