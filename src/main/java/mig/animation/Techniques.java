package mig.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The animations YoYo plays on a view.
 */
public enum Techniques {
    /** The view slides in from the left edge of the screen. */
    SlideInLeft;

    ValueAnimator animatorFor(View view) {
        return ObjectAnimator.ofFloat(view, "translationX", -view.getResources().getDisplayMetrics().widthPixels, 0);
    }
}
