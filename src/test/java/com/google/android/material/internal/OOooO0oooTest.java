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
public class OOooO0oooTest {
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] FOCUSED = {android.R.attr.state_focused};

    @Test
    public void firstMatchStartsSameStateKeepsItNoMatchCancelsAndEndEnds() {
        OOooO0ooo selector = new OOooO0ooo();
        ValueAnimator pressed = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        ValueAnimator focused = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        ValueAnimator either = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        selector.o00ooooOO0(PRESSED, pressed);
        selector.o00ooooOO0(FOCUSED, focused);
        selector.o00ooooOO0(PRESSED, either);

        selector.Oo0ooO0OOO(PRESSED);
        assertTrue(pressed.isStarted());
        assertFalse(either.isStarted());
        pressed.setCurrentPlayTime(500);
        selector.Oo0ooO0OOO(PRESSED);
        assertSame(pressed, selector.oO00OoO00o);
        assertTrue(pressed.getCurrentPlayTime() >= 500);

        selector.Oo0ooO0OOO(new int[0]);
        assertFalse(pressed.isStarted());
        assertNull(selector.oO00OoO00o);

        selector.Oo0ooO0OOO(FOCUSED);
        assertTrue(focused.isStarted());
        selector.c();
        assertFalse(focused.isStarted());
        assertNull(selector.oO00OoO00o);
        assertTrue((float) focused.getAnimatedValue() == 1f);
    }
}
