package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.StateSet;

import java.util.ArrayList;

/**
 * Keeps entries that pair a state set with an animator, and runs at most one animator at a time.
 */
public final class OOooO0ooo {
    private final ArrayList a = new ArrayList<>();
    private o0OO000o O000oOo00 = null;
    ValueAnimator oO00OoO00o = null;
    private final Animator.AnimatorListener oo0OO00o0 = new Oo0OOoooo(this);

    private void b() {
        ValueAnimator valueAnimator = this.oO00OoO00o;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.oO00OoO00o = null;
        }
    }

    private void o00ooooOO0(o0OO000o stateEntry) {
        ValueAnimator valueAnimator = stateEntry.o00O0Ooooo;
        this.oO00OoO00o = valueAnimator;
        valueAnimator.start();
    }

    /**
     * Entries are checked in the order they were added and the first match wins. A state matching
     * no entry stops the current one and starts nothing.
     */
    public void Oo0ooO0OOO(int[] iArr) {
        o0OO000o stateEntry;
        int size = this.a.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                stateEntry = null;
                break;
            }
            stateEntry = (o0OO000o) this.a.get(i);
            if (StateSet.stateSetMatches(stateEntry.a, iArr)) {
                break;
            }
            i++;
        }
        o0OO000o currentEntry = this.O000oOo00;
        // When the matched entry is unchanged, the running animator is left alone and is never
        // restarted.
        if (stateEntry != currentEntry) {
            if (currentEntry != null) {
                b();
            }
            this.O000oOo00 = stateEntry;
            if (stateEntry != null) {
                o00ooooOO0(stateEntry);
            }
        }
    }

    /**
     * Ends the animator rather than cancelling it, so it jumps to its final values.
     */
    public void c() {
        ValueAnimator valueAnimator = this.oO00OoO00o;
        if (valueAnimator != null) {
            valueAnimator.end();
            this.oO00OoO00o = null;
        }
    }

    public void o00ooooOO0(int[] iArr, ValueAnimator valueAnimator) {
        o0OO000o stateEntry = new o0OO000o(iArr, valueAnimator);
        // The shared listener clears the running reference once this animator finishes.
        valueAnimator.addListener(this.oo0OO00o0);
        this.a.add(stateEntry);
    }
}
