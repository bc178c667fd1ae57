/*
 * Declares the views and variables shared by contact search layouts: the clear, submit and input
 * controls, the bar, an empty label and a hint row, plus the profile, contact model, actions and
 * search text. ContactItemBinding's setters store each variable in these protected fields and
 * schedule a rebind, and its executeBindings reads the fields to update the public views.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.common.BaseConversationViewModel;
import im.bato.contact.ContactSearchListener;
import garteto.groupmodel.GroupEditModel;

public abstract class ContactSearchBaseBinding2 extends ViewDataBinding {
    /**
     * Filled by setProfile, so the field name and setter name differ.
     */
    protected BaseConversationViewModel contactBase;
    public final androidx.appcompat.widget.AppCompatImageButton clearButton;
    protected GroupEditModel contactModel;
    protected ContactSearchListener contactActions;
    public final android.widget.RelativeLayout searchBar;
    public final androidx.appcompat.widget.AppCompatImageButton submitButton;
    public final im.bato.common.ui.BatoEditText searchInput;
    protected String searchText;
    public final im.bato.common.ui.BatoTextView emptyLabel;
    public final android.widget.LinearLayout hintRow;

    protected ContactSearchBaseBinding2(Object dataBindingComponent, View root, int localFieldCount,
                                        androidx.appcompat.widget.AppCompatImageButton clearButton, android.widget.RelativeLayout searchBar, androidx.appcompat.widget.AppCompatImageButton submitButton, im.bato.common.ui.BatoEditText searchInput, im.bato.common.ui.BatoTextView emptyLabel, android.widget.LinearLayout hintRow) {
        super(dataBindingComponent, root, localFieldCount);
        this.clearButton = clearButton;
        this.searchBar = searchBar;
        this.submitButton = submitButton;
        this.searchInput = searchInput;
        this.emptyLabel = emptyLabel;
        this.hintRow = hintRow;
    }

    public abstract void setProfile(BaseConversationViewModel profile);

    public abstract void setContactModel(GroupEditModel contactModel);

    public abstract void setContactActions(ContactSearchListener contactActions);

    public abstract void setSearchText(String searchText);
}
