/*
 * Binds a MemberWithRole into the channel contact item layout and turns avatar taps into listener
 * actions. The base class drives it through the bindItem overloads and extractItem, which cast to
 * ItemAvatarBinding and MemberWithRole, so both must have those types. The member is read back
 * from the binding itself, so a tap acts on whichever item was bound last.
 */
package im.bato.contact;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.R;
import garteto.contact.ItemBindingAdapter;
import garteto.binding.ItemAvatarBinding;
import garteto.model.MemberWithRole;
import garteto.model.ProfileModel;

public class ContactItemBinder extends ContactItem {

  @Override
  protected void bindItem(ViewDataBinding binding) {
    this.bindViews((ItemAvatarBinding)binding);
  }

  @Override
  protected void bindItem(ViewDataBinding binding, Object item) {
    this.setItem((ItemAvatarBinding)binding, (MemberWithRole) item);
  }

  @Override
  protected ProfileModel extractItem(ViewDataBinding binding) {
    return this.getContactInfo((ItemAvatarBinding)binding);
  }

  public ContactItemBinder(androidx.databinding.DataBindingComponent component,
      ItemBindingAdapter.ItemActionListener listener) {
    super(component, listener);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.channel_contact_item;
  }

  protected MemberWithRole getContactInfo(ItemAvatarBinding binding) {
    return binding.getConversation();
  }

  protected void bindViews(ItemAvatarBinding binding) {
    // Do not show this.

    binding.iconView.setVisibility(View.GONE);

    binding.avatarView.setOnClickListener((v) -> {
      onItemClick(binding, v);
    });
  }

  private void onItemClick(ItemAvatarBinding binding, View view) {
    MemberWithRole item = getContactInfo(binding);
    // A tap before any item is bound, or with no listener, is ignored.
    if (item != null && listener != null) {
      listener.onItemAction(item);
    }
  }

  protected void setItem(ItemAvatarBinding binding, MemberWithRole contact) {
    binding.setConversation(contact);
  }

}
