/*
 * Reformats an EditText after every change so its digits are grouped in threes with commas, moving
 * the cursor to the end. The watcher detaches itself while it rewrites the text, so the rewrite
 * does not call it again.
 */
package com.telnono.lib.mpl.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

///separating digits
public final class ThousandsSeparatorWatcher implements TextWatcher {

    public ThousandsSeparatorWatcher(EditText editText) {
        this.editText = editText;
        ignoreChange = false;
        pendingSeparator = false;
        pendingPaste = false;
        pendingDelete = false;
    }

    private boolean ignoreChange, pendingSeparator, pendingPaste, pendingDelete;
    private String previousText;
    private EditText editText;

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        if(i >= 13) {
            previousText = charsequence.toString();
        }
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {

        try {
            // detach while rewriting the text to avoid re-entering this watcher
            editText.removeTextChangedListener(this);
            String formatted = editable.toString();
            formatted = formatted.replaceAll(",", "");
            // Stepping back from the end keeps the earlier indices valid: "1234567" gets a comma
            // at 4, giving "1234,567", then at 1, giving "1,234,567"; fewer than four characters
            // get none.
            for (int i = formatted.length() - 3; i > 0; i -= 3) {
                formatted = formatted.substring(0, i) + "," + formatted.substring(i);
            }
            editText.setText(formatted);
            editText.setSelection(editText.getText().length());

            // Reattached only after setText, so the next user edit is formatted again.
            editText.addTextChangedListener(this);
        } catch (NumberFormatException nfe) {
            editText.addTextChangedListener(this);
        }
    }

}
