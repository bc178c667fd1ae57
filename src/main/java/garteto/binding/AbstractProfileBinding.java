/*
 * Abstract data-binding base for a profile screen: it holds the layout's views as public final
 * fields and five bound variables as protected fields. How each variable is stored and rebound is
 * left to a concrete subclass through the abstract setters. A subclass constructor locates the
 * views and passes them up in one call. After that the view fields never change, while the
 * variables change only through the setters.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoTextView;

import garteto.nearby.NearbyFilterState;
import garteto.nearby.NearbyViewModel;
import garteto.nearby.ProfileEditListener;
import garteto.nearby.SearchActionListener;
import garteto.model.ProfileModel;

public abstract class AbstractProfileBinding extends ViewDataBinding {

    /**
     * Written by subclass setters; the subclass decides which of these variables mark the binding
     * dirty and are read when the views are bound.
     */
    protected ProfileModel presenter;
    protected ProfileEditListener clickListener;
    protected NearbyViewModel profile;
    protected SearchActionListener actions;
    protected NearbyFilterState info;

    public final CircleImageView avatar;
    public final LinearLayout container;
    public final BatoTextView primaryText;
    public final BatoEditText inputField;
    public final BatoTextView subtitle;
    public final AppCompatImageView statusIcon;
    public final CircleImageView backgroundAvatar;
    public final CircleImageView thumbnail;
    public final RelativeLayout overlay;
    public final RecyclerView feedList;
    public final BatoTextView retryText;
    public final BatoTextView title;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView userList;
    /**
     * Filled from the separate root parameter, not from the binding's own root, so it need not be
     * the layout root; ProfileBinding passes slot 2 of its view array here while the layout root
     * goes to ViewDataBinding.
     */
    public final View rootView;

    protected AbstractProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     View root, CircleImageView avatar, LinearLayout container,
                                     BatoTextView primaryText, BatoEditText input, BatoTextView subtitle,
                                     AppCompatImageView statusIcon, CircleImageView backgroundAvatar,
                                     CircleImageView thumbnail, RelativeLayout overlay,
                                     RecyclerView feedList, BatoTextView retryText, BatoTextView title,
                                     SwipeRefreshLayout refreshLayout, RecyclerView userList) {
        // The first three arguments go straight to ViewDataBinding; _localFieldCount is the number
        // of observable registration slots the subclass may use, and ProfileBinding passes 4.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = root;
        this.avatar = avatar;
        this.container = container;
        this.primaryText = primaryText;
        this.inputField = input;
        this.subtitle = subtitle;
        this.statusIcon = statusIcon;
        this.backgroundAvatar = backgroundAvatar;
        this.thumbnail = thumbnail;
        this.overlay = overlay;
        this.feedList = feedList;
        this.retryText = retryText;
        this.title = title;
        this.refreshLayout = refreshLayout;
        this.userList = userList;
    }

    public abstract void setPresenter(ProfileModel presenter);
    public abstract void setClickListener(ProfileEditListener clickListener);
    public abstract void setProfile(NearbyViewModel profile);
    public abstract void setActions(SearchActionListener actions);
    public abstract void setInfo(NearbyFilterState info);
}
