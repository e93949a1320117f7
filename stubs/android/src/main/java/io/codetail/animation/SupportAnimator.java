// Plain stand-in for the CircularReveal library (io.codetail), which is not served: a circular
// reveal that start() runs as the platform's reveal animator, reporting to its listener.
package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Interpolator;

public class SupportAnimator {

  public interface AnimatorListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();

    void onAnimationRepeat();
  }

  private final View view;
  private final int centerX, centerY;
  private final float startRadius, endRadius;
  private Interpolator interpolator;
  private long duration = -1;
  private AnimatorListener listener;

  SupportAnimator(View view, int centerX, int centerY, float startRadius, float endRadius) {
    this.view = view;
    this.centerX = centerX;
    this.centerY = centerY;
    this.startRadius = startRadius;
    this.endRadius = endRadius;
  }

  public void setInterpolator(Interpolator interpolator) {
    this.interpolator = interpolator;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void addListener(AnimatorListener listener) {
    this.listener = listener;
  }

  /**
  * The same reveal run backwards, from the end radius to the start radius, without the listener.
  */
  public SupportAnimator reverse() {
    SupportAnimator reverse = new SupportAnimator(view, centerX, centerY, endRadius, startRadius);
    reverse.interpolator = interpolator;
    reverse.duration = duration;
    return reverse;
  }

  public void start() {
    // Calls the platform reveal, which exists only on API 21 and later, whereas the CircularReveal
    // library also ran its own reveal on older Android versions.
    Animator animator = android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    if (interpolator != null) {
      animator.setInterpolator(interpolator);
    }
    if (duration >= 0) {
      animator.setDuration(duration);
    }
    if (listener != null) {
      animator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
          listener.onAnimationStart();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          listener.onAnimationEnd();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          listener.onAnimationCancel();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
          listener.onAnimationRepeat();
        }
      });
    }
    animator.start();
  }
}
