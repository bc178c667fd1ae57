/*
 * Tab strip whose default tab titles use FontManager's typeface for the current locale. The
 * typeface is read when each tab view is created, so existing tabs keep theirs after a locale
 * change.
 */
package im.bato.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ProfileMemberTabView extends SmartTabLayout
{
    public ProfileMemberTabView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected TextView createDefaultTabView(CharSequence title)
    {
        TextView view = super.createDefaultTabView(title);
        view.setTypeface(FontManager.getCurrentTypeface());
        return view;
    }
}
