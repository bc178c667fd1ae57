/*
 * Input filter that replaces each inserted text with its AppUtils.toLatinDigits conversion before
 * the editor stores it.
 */
package im.bato.common;

import android.text.InputFilter;
import android.text.Spanned;

import garteto.format.AppUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArabicCharFilter implements InputFilter {
    private static final Logger log
            = LoggerFactory.getLogger(ArabicCharFilter.class);

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            if (source != null && source.length() > 0) {
                return AppUtils.toLatinDigits(source.toString());
            }
        } catch (Exception ex) {
            log.error("removing arabic chars", ex);
        }
        // Reached on deletions and when conversion throws; an empty result makes the editor insert
        // nothing, so text whose conversion fails is dropped.
        return "";
    }
}
