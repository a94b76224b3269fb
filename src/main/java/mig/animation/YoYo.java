package mig.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Plays one of the Techniques on a view: YoYo.with(technique).duration(ms).playOn(view).
 */
public class YoYo {

    private final Techniques technique;
    private Animator.AnimatorListener listener;
    private int repeat;
    private long duration = 1000;

    private YoYo(Techniques technique) {
        this.technique = technique;
    }

    public static YoYo with(Techniques technique) {
        return new YoYo(technique);
    }

    public YoYo withListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public YoYo repeat(int times) {
        repeat = times;
        return this;
    }

    public YoYo duration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    public void playOn(View view) {
        ValueAnimator animator = technique.animatorFor(view);
        animator.setDuration(duration);
        animator.setRepeatCount(repeat);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
