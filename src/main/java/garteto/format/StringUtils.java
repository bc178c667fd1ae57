/*
 * Null-tolerant string checks, EditText text readers and helpers that style text or turn escaped
 * or HTML strings into display text. The emptiness rules differ: isEmpty treats whitespace as
 * content, while isEmpty2, isEmptyText and isNotBlank treat it as empty.
 */
package garteto.format;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.widget.EditText;

import im.bato.R;
import im.bato.common.ui.CustomTypefaceSpan;
import im.bato.common.ui.FontManager;

import garteto.model.ProfileModel;

public class StringUtils {
    private StringUtils() {
    }

    /**
     * Only null and "" count as empty. Whitespace is content here, unlike in isEmpty2.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * "  " counts as empty here; isNotBlank is its exact negation.
     */
    public static boolean isEmpty2(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isEmptyText(EditText editText) {
        return editText == null || editText.getText() == null || StringUtils.isEmpty2(editText.getText().toString());
    }

    public static String getTrimmedText(EditText editText) {
        // Unlike textOf, a missing field or text gives null.
        if (editText == null || editText.getText() == null) {
            return null;
        } else {
            return editText.getText().toString().trim();
        }
    }

    /**
     * The field's text as typed, untrimmed. A missing field or text gives "", never null.
     */
    public static String textOf(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString();
    }

    public static boolean isNotBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public static SpannableStringBuilder applyDefaultSpans(CharSequence srcText) {
        SpannableStringBuilder ss = new SpannableStringBuilder(srcText);
        // Both spans cover the whole text with EXCLUSIVE_EXCLUSIVE, so characters inserted later
        // at either end are not styled.
        ss.setSpan(
            CustomTypefaceSpan.create(
                FontManager.getCurrentTypeface()
            ),
            0, srcText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        ss.setSpan(
            new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
            0, srcText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return ss;
    }

    public static String getDisplayName(Context context, String name) {
        // Null or whitespace-only names fall back to the anonymous string; any other name is
        // returned untrimmed, so " Ann " stays as given.
        if (name == null || name.trim().length() == 0) {
            return context.getString(R.string.anonymous);
        }
        return name;
    }

    public static String unescapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // &amp; is replaced last so one call decodes one level: "&amp;lt;" becomes "&lt;", not
        // "<".
        return text
            .replace("&#96;", "`")
            .replace("&#39;", "'")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
            .replace("&amp;", "&");
    }

    /**
     * Returns only the plain text of the parsed HTML, so link targets are dropped: an anchor
     * around Docs yields Docs.
     */
    private static String fromHtmlText(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT).toString();
        } else {
            return Html.fromHtml(text).toString();
        }
    }

    public static String buildProfileLink(Resources resources, String scheme, ProfileModel profile) {
        // The result is just the display name text, since fromHtmlText discards the href built
        // here.
        String text = "<a href=\"" + scheme + "://profile.ac?PROFILE_ID=" + profile.id + "\">" + AppUtils.getDisplayName(resources, profile) + "</a>";
        return fromHtmlText(text);
    }

    public static String buildLink(String url, String name) {
        String text = "<a href=\"" + url + "\">" + name + "</a>";
        return fromHtmlText(text);
    }
}
