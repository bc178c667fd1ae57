/*
 * Abstract base for search bar bindings. It holds six views from the bar's layout and three
 * variables: query, contactState and contactActions. A concrete subclass implements the abstract
 * setters, and setTitle forwards to setQuery.
 */
package garteto.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoTextView;
import im.bato.contact.ContactCallbacks;
import im.bato.contact.ContactViewModel;

public abstract class SearchBarBinding3 extends ViewDataBinding {
    //region Fields
    public final AppCompatImageButton actionButton;

    public final RelativeLayout containerLayout;

    public final BatoEditText inputField;

    public final BatoTextView titleText;

    public final AppCompatImageButton closeButton;

    public final AppCompatImageButton submitButton;

    /**
     * The search input, as the contact list screen names it.
     */
    public final BatoEditText searchField;

    /**
     * Stored by the subclass's setQuery and null until set.
     */
    protected String query;

    protected ContactViewModel contactState;

    /**
     * Protected so that the subclass setter can store it and click handling can read it. It is
     * null until set.
     */
    protected ContactCallbacks contactActions;
    //endregion

    protected SearchBarBinding3(Object component, View root, int changeFlags,
                                AppCompatImageButton actionButton, RelativeLayout containerLayout,
                                BatoEditText inputField, BatoTextView titleText,
                                AppCompatImageButton closeButton, AppCompatImageButton submitButton) {
        super(component, root, changeFlags);
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.inputField = inputField;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        // searchField is the same object as inputField, so both names refer to one view.
        this.searchField = inputField;
    }

    /**
     * The toolbar title is the query variable's text.
     */
    public void setTitle(String title) {
        setQuery(title);
    }

    //region Abstract Methods
    public abstract void setContactActions(ContactCallbacks contactActions);

    public abstract void setQuery(String query);

    public abstract void setContactState(ContactViewModel contactState);
    //endregion
}
