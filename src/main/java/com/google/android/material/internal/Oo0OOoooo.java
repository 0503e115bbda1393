package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class Oo0OOoooo extends AnimatorListenerAdapter {
    final OOooO0ooo oOOo0ooOO;

    Oo0OOoooo(OOooO0ooo owner) {
        this.oOOo0ooOO = owner;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        OOooO0ooo owner = this.oOOo0ooOO;
        // Clears the field only while it still refers to this animator, so an older animator
        // ending late cannot drop a newer one.
        if (owner.oO00OoO00o == animator) {
            owner.oO00OoO00o = null;
        }
    }
}
