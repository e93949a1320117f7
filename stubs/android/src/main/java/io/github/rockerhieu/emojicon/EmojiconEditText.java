// Plain stand-in for the Emojicon library (io.github.rockerhieu), which is not served: the message
// field, a plain EditText that shows emoji with the system font.
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {

  public EmojiconEditText(Context context) {
    super(context);
  }

  public EmojiconEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
