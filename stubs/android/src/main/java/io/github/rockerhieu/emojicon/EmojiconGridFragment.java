// Plain stand-in for the Emojicon library (io.github.rockerhieu), which is not served: only the
// listener that EmojiconsFragment reports a picked emoji to.
package io.github.rockerhieu.emojicon;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconGridFragment {

  public interface OnEmojiconClickedListener {
    void onEmojiconClicked(Emojicon emojicon);
  }
}
