/*
 * Abstract binding for a user row. It exposes three text views, for an initial, a name and a
 * username, and holds a ProfileModel variable with an abstract setter and a plain getter. A
 * subclass decides how the model's fields reach the views.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextView;
import garteto.model.ProfileModel;

public abstract class UserBinding extends ViewDataBinding {

  // views
  public final BatoTextView initialView;
  public final BatoTextView nameView;
  public final BatoTextView usernameView;

  // variables
  protected ProfileModel user;

  protected UserBinding(Object bindingComponent, View root, int localFieldCount,
                        BatoTextView initialView, BatoTextView nameView, BatoTextView usernameView) {
    super(bindingComponent, root, localFieldCount);
    this.initialView = initialView;
    this.nameView = nameView;
    this.usernameView = usernameView;
  }

  public abstract void setUser(ProfileModel user);
  public ProfileModel getUser() {
    return user;
  }

}
