// Plain stand-in for the CircularReveal library (io.codetail), which is not served: it hands the
// reveal on to the platform's android.view.ViewAnimationUtils.
package io.codetail.animation;

import android.view.View;

public class ViewAnimationUtils {

  public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
    return new SupportAnimator(view, centerX, centerY, startRadius, endRadius);
  }
}
