/*
 * A TextWatcher that strips disallowed characters from an EditText as the user types and shows a
 * toast when it does. It also shows the remaining count out of 200 in an optional TextView. It
 * relies on EmojiFilter's static suppressWatcher flag to ignore the change produced by its own
 * setText.
 */
package com.garreria.pizuoye.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

final class EmojiWatcher implements TextWatcher {

    private final int maxLength;
    private final EditText editText;
    private final Activity activity;
    private final TextView counter;

    EmojiWatcher(EditText editText, Activity activity, TextView countText) {
        super();
        this.editText = editText;
        this.activity = activity;
        this.counter = countText;
        // Used only to compute the counter. Nothing here stops input beyond 200 characters.
        maxLength = 200;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        //Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //Checks if the newly typed text contains Emojis, and strips them out if any are found.
        if (!EmojiFilter.suppressWatcher) {
            String newString = s.toString();
            String emojiFiltered = EmojiFilter.stripEmoji(newString);
            // Stripping only ever removes characters, so a shorter result means something was
            // dropped.
            if (newString.length() > emojiFiltered.length()) { //Contains emoji!
                // The flag must be set before setText, because setText calls onTextChanged again
                // on this watcher. That nested call sees the flag, clears it and skips filtering.
                EmojiFilter.suppressWatcher = true;
                // Replacing the text this way resets the cursor position that the user had.
                editText.setText(emojiFiltered);
                editText.invalidate();
                Toast
                        .makeText(activity, "不支持表情输入", Toast.LENGTH_SHORT)
                        .show();
            } else {
                EmojiFilter.suppressWatcher = false;
            }
        } else {
            EmojiFilter.suppressWatcher = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (counter == null) {
            return;
        }
        // Goes negative once the text exceeds 200; for example, 205 characters show -5.
        int left = maxLength - s.length();
        counter.setText(String.valueOf(left));
    }

}
