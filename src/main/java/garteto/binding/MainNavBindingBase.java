/*
 * Holds the main screen's bottom navigation, content container, toolbar and a nested music item
 * binding. It also holds a PlayerListener host and a ContentPresenter navigator, which subclasses
 * set through the two abstract setters.
 */
package garteto.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import im.bato.common.activity.ContentPresenter;
import im.bato.common.PlayerListener;

public abstract class MainNavBindingBase extends ViewDataBinding {
    public final AHBottomNavigation bottomNavigation;
    public final FrameLayout contentContainer;
    protected PlayerListener host;
    protected ContentPresenter navigator;
    public final MusicItemBinding musicItem;
    public final Toolbar toolbar;

    public abstract void setHost(PlayerListener playerListener);

    public abstract void setNavigator(ContentPresenter contentPresenter);

    protected MainNavBindingBase(Object obj, View view, int i, AHBottomNavigation aHBottomNavigation, MusicItemBinding musicItemBinding, FrameLayout frameLayout, Toolbar toolbar) {
        super(obj, view, i);
        this.bottomNavigation = aHBottomNavigation;
        this.musicItem = musicItemBinding;
        // Registers musicItem as a child binding of this one instead of leaving it as a standalone
        // binding.
        setContainedBinding(musicItemBinding);
        this.contentContainer = frameLayout;
        this.toolbar = toolbar;
    }
}
