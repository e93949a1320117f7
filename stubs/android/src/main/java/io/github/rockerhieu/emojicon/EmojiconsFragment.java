// Plain stand-in for the Emojicon library (io.github.rockerhieu), which is not served: the emoji
// panel, a grid of the Unicode emoticons (U+1F600 to U+1F64F) and a backspace key, that reports a
// tap to its activity's listeners; input and backspace edit the message field.
package io.github.rockerhieu.emojicon;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconsFragment extends Fragment {

  public interface OnEmojiconBackspaceClickedListener {
    void onEmojiconBackspaceClicked(View v);
  }

  public static EmojiconsFragment newInstance(boolean useSystemDefault) {
    return new EmojiconsFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final ArrayList<String> keys = new ArrayList<>();
    for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
      keys.add(new String(Character.toChars(codePoint)));
    }
    keys.add("\u232B");
    GridView grid = new GridView(inflater.getContext());
    grid.setNumColumns(8);
    grid.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, keys));
    grid.setOnItemClickListener((parent, view, position, id) -> {
      if (position == keys.size() - 1 && getActivity() instanceof OnEmojiconBackspaceClickedListener) {
        ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(view);
      } else if (position < keys.size() - 1 && getActivity() instanceof EmojiconGridFragment.OnEmojiconClickedListener) {
        ((EmojiconGridFragment.OnEmojiconClickedListener) getActivity()).onEmojiconClicked(new Emojicon(keys.get(position)));
      }
    });
    return grid;
  }

  /**
  * Puts the emoji in place of the selected text of the field, or at its cursor.
  */
  public static void input(EditText editText, Emojicon emojicon) {
    int start = Math.max(editText.getSelectionStart(), 0), end = Math.max(editText.getSelectionEnd(), 0);
    editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
  }

  /**
  * Deletes as the keyboard's delete key does: the selection, or the character before the cursor.
  */
  public static void backspace(EditText editText) {
    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
  }
}
