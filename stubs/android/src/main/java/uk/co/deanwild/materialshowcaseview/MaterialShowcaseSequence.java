// Plain stand-in for the MaterialShowcaseView library, which is not served: a tour of steps that
// shows nothing, so the screen stays usable at once.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.view.View;

public class MaterialShowcaseSequence {

  public MaterialShowcaseSequence(Activity activity, String sequenceId) {
  }

  public void setConfig(ShowcaseConfig config) {
  }

  public void addSequenceItem(View target, String content, String dismissText) {
  }

  public void addSequenceItem(MaterialShowcaseView item) {
  }

  public void start() {
  }
}
