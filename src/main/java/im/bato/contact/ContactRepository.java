package im.bato.contact;

import garteto.model.ProfileModel;

import java.util.List;

/**
 * Read access to contacts: all of them, by mobile number, by name, or all but some numbers.
 */
public interface ContactRepository {

    /**
     * 获得所有联系人
     */
    List<ProfileModel> getContacts();

    /**
     * 获得联系人id
     */
    List<String> getContactIds();

    /**
     * Looks up by profile id, contact or not.
     */
    String getMobileNumber(String id);

    /**
     * 获得某一个联系人, by phone number, not by contact id.
     */
    ProfileModel findContactByMobileNumber(String mobileNumber);

    /**
     * 获得按条件获取联系人
     */
    List<ProfileModel> searchContacts(String key);

    /**
     * Contacts whose mobile number is not in exclude.
     */
    List<ProfileModel> getContactsExcluding(List<String> exclude);
}
