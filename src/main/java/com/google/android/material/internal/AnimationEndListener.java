/*
 * Clears StateAnimatorSelector's running reference when one of its animators finishes. One
 * instance is shared by every animator the selector adds, and Animator calls onAnimationEnd after
 * cancel() and end() as well as after a natural finish.
 */
package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {
    final StateAnimatorSelector owner;

    AnimationEndListener(StateAnimatorSelector owner) {
        this.owner = owner;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Clears the field only while it still refers to this animator, so an older animator
        // ending late cannot drop a newer one.
        if (this.owner.runningAnimator == animator) {
            this.owner.runningAnimator = null;
        }
    }
}
