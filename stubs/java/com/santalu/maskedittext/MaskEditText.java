// Stand-in for MaskEditText (com.santalu.maskedittext, not served here): only the members the app calls.
package com.santalu.maskedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that formats its text by a mask as the user types: every '#' in the mask takes the
 * next typed character and every other mask character is inserted as it stands. An empty mask
 * leaves the text as typed.
 */
public class MaskEditText extends AppCompatEditText {

    private static final char PLACEHOLDER = '#';

    private String mask = "";
    private boolean formatting;

    public MaskEditText(Context context) {
        super(context);
        watchText();
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchText();
    }

    public MaskEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        watchText();
    }

    public void setMask(String mask) {
        this.mask = mask != null ? mask : "";
        Editable text = getText();
        if (text != null) {
            applyMask(text);
        }
    }

    private void watchText() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyMask(s);
            }
        });
    }

    private void applyMask(Editable text) {
        if (formatting || mask.isEmpty()) {
            return;
        }
        String current = text.toString();
        String formatted = format(current);
        if (!formatted.equals(current)) {
            formatting = true;
            text.replace(0, text.length(), formatted);
            formatting = false;
        }
    }

    /**
     * Mask characters already standing at their place are dropped, the rest is laid into the
     * placeholders. A literal is only written when typed input follows it, so deleting backwards
     * also removes the literal before the deleted character; input beyond the mask is dropped.
     */
    private String format(String text) {
        StringBuilder typed = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean literalInPlace = i < mask.length() && mask.charAt(i) != PLACEHOLDER && mask.charAt(i) == c;
            if (!literalInPlace) {
                typed.append(c);
            }
        }
        StringBuilder result = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < typed.length(); i++) {
            char m = mask.charAt(i);
            if (m == PLACEHOLDER) {
                result.append(typed.charAt(next++));
            } else {
                result.append(m);
            }
        }
        return result.toString();
    }
}
