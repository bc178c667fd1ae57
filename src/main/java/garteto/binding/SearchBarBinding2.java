/*
 * Declares the five view references and the three bindable variables of a search bar: a
 * GroupEditPresenter, a ContactSearchListener and a name string, each changed through an abstract
 * setter that a subclass implements.
 */
package garteto.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoTextView;
import im.bato.contact.ContactSearchListener;
import garteto.groupmember.GroupEditPresenter;

public abstract class SearchBarBinding2 extends ViewDataBinding {

    public final AppCompatImageButton backButton;
    public final RelativeLayout searchRoot;
    public final AppCompatImageButton clearButton;
    public final BatoEditText searchInput;
    public final BatoTextView nameText;
/**
 * Hold the current variable values; they are protected so that the subclass's binding code can
 * read them when it updates views.
 */
protected GroupEditPresenter group;
protected ContactSearchListener contact;
protected String name;
    protected SearchBarBinding2(Object bindingComponent, View root,
         int localFieldCount, AppCompatImageButton backButton,
         RelativeLayout searchRoot, AppCompatImageButton clearButton,
         BatoEditText searchInput, BatoTextView nameText) {
        // localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.searchRoot = searchRoot;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
        this.nameText = nameText;
    }

    public abstract void setContact(ContactSearchListener contact);

    public abstract void setName(String name);

    public abstract void setGroup(GroupEditPresenter group);

}
