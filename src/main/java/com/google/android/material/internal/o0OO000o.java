package com.google.android.material.internal;

import android.animation.ValueAnimator;

/**
 * One entry of OOooO0ooo: a state set and the animator that runs for it.
 */
class o0OO000o {
    final int[] a;
    final ValueAnimator o00O0Ooooo;

    o0OO000o(int[] stateSet, ValueAnimator animator) {
        this.a = stateSet;
        this.o00O0Ooooo = animator;
    }
}
