// Plain stand-in for the MaterialShowcaseView library, which is not served: the settings of a tour,
// which the stand-in does not show.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

  public void setDelay(long delay) {
  }
}
