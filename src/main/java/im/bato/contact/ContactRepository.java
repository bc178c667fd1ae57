package im.bato.contact;

import garteto.model.ProfileModel;

import java.util.List;

/**
 * Read access to contacts by id, by query or by phone.
 */
public interface ContactRepository {

    /**
     * 获得所有联系人
     */
    List<ProfileModel> getAllContacts();

    /**
     * 获得联系人id
     */
    List<String> getContactIds();

    /**
     * 获得某一个联系人
     */
    ProfileModel getContact(String id);

    /**
     * 获得按条件获取联系人
     */
    List<ProfileModel> getContactsByQuery(String query);


    /**
     * Looks up by phone number, not by contact id.
     */
    String getDisplayName(String phone);

    List<ProfileModel> getContactsByIds(List<String> ids);
}
