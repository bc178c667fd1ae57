/*
 * Editable draft of a contact's two text fields, seeded from an optional ProfileModel. Each setter
 * revalidates and then notifies observers.
 */
package im.bato.contact;

import im.bato.common.model.BaseModel;
import garteto.format.AppUtils;
import garteto.format.StringUtils;
import garteto.model.ProfileModel;

public class ContactDraftModel extends BaseModel {

  private String name;
  private String avatar;

  public ContactDraftModel(ProfileModel pre) {
    this.pre = pre;
    this.name = (pre == null) ? null : pre.firstName;
    // avatar is seeded from the profile's lastName.
    this.avatar = (pre == null) ? null : pre.lastName;
  }

  @Override
  protected void validate() {
    // With no previous profile, hasData is true once either field is non-blank, for example name
    // "a" with avatar null.
    boolean modified1 = StringUtils.isNotBlank(name)
            || StringUtils.isNotBlank(avatar);

    hasData = modified1;

    // Compare to previous info

    if (pre != null) {
      boolean modified2 = (AppUtils.isDifferent(name, pre.firstName))
              || (AppUtils.isDifferent(avatar, pre.lastName));

      // With a previous profile, data counts only when it is non-blank and differs from that
      // profile, so retyping the old values clears hasData.
      hasDataWithoutAvatar = modified1 && modified2;
      hasData = hasDataWithoutAvatar;
    }

  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
    this.validate();
    notifyChange();
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
    this.validate();
    notifyChange();
  }
}
