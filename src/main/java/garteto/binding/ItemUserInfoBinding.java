/*
 * Abstract base for a user info layout with no views of its own. A concrete binding implements the
 * two setters that store a FollowerActions and a MemberWithRole.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import garteto.channel.FollowerActions;
import garteto.model.MemberWithRole;

public abstract class ItemUserInfoBinding extends ViewDataBinding {

    protected FollowerActions profile;

    protected MemberWithRole userInfo;

    protected ItemUserInfoBinding(final Object obj, final View view, final int n) {
        super(obj, view, n);
    }

    public abstract void setProfile(final FollowerActions profile);

    public abstract void setUserInfo(final MemberWithRole userInfo);
}
