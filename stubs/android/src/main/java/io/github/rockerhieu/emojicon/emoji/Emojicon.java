// Plain stand-in for the Emojicon library (io.github.rockerhieu), which is not served: one emoji
// and its text.
package io.github.rockerhieu.emojicon.emoji;

public class Emojicon {

  private final String emoji;

  public Emojicon(String emoji) {
    this.emoji = emoji;
  }

  public String getEmoji() {
    return emoji;
  }
}
