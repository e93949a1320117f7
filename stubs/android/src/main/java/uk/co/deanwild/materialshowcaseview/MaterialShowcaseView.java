// Plain stand-in for the MaterialShowcaseView library, which is not served: one step of a tour;
// nothing is drawn.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.view.View;

public class MaterialShowcaseView {

  public static class Builder {

    public Builder(Activity activity) {
    }

    public Builder setTarget(View target) {
      return this;
    }

    public Builder setContentText(String text) {
      return this;
    }

    public Builder setDismissText(String text) {
      return this;
    }

    public Builder withRectangleShape() {
      return this;
    }

    public Builder withRectangleShape(boolean fullWidth) {
      return this;
    }

    public MaterialShowcaseView build() {
      return new MaterialShowcaseView();
    }
  }
}
