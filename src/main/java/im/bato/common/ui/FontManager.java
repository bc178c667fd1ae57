/*
 * Static holder for two fonts loaded from app resources, chosen by the current locale: the FA font
 * when the language code equals "fa", and the default font otherwise. loadTypefaces must run
 * before getCurrentTypeface, which returns null until then. getTypefaceAssetPath makes the same
 * choice as an asset path string.
 */
package im.bato.common.ui;

import android.content.Context;
import android.graphics.Typeface;

import im.bato.R;

import androidx.core.content.res.ResourcesCompat;
import garteto.settings.Language;
import garteto.locale.LocaleManager;

public class FontManager
{

    private static Typeface persianTypeface;
    private static Typeface defaultTypeface;

    private FontManager()
    {
    }

    public static Typeface getCurrentTypeface()
    {
        if (LocaleManager.getLocale().getLanguage().equals(Language.FA.name().toLowerCase()))
            return persianTypeface;
        else
            return defaultTypeface;
    }

    public static void loadTypefaces(Context context)
    {
        persianTypeface = ResourcesCompat.getFont(context, R.font.iransans_fa);
        defaultTypeface = ResourcesCompat.getFont(context, R.font.iransans);
    }

    public static String getTypefaceAssetPath()
    {
        if (LocaleManager.getLocale().getLanguage().equals(Language.FA.name().toLowerCase()))
            return "fonts/IRANSansMobile(FaNum).ttf";
        else
            return "fonts/IRANSansMobile.ttf";
    }
}
