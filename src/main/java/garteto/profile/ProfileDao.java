/*
 * Declares the reads and writes of stored ProfileModel rows, addressed by a token, a key, a list
 * of tokens or the whole table, plus a LiveData view of all rows that observers are notified
 * through. The int-returning write methods hand a number back to the caller instead of a row.
 */
package garteto.profile;

import androidx.lifecycle.LiveData;

import java.util.List;

import garteto.model.ChatType;
import garteto.model.ProfileFilter;
import garteto.model.ProfileModel;

/**
 * ProfileService reaches this through its settings field, using findByToken, getByKey, getByIds,
 * observeAll and getUnreadCountExcluding.
 */
public interface ProfileDao {

    void insert(ProfileModel profileModel);

    void update(ProfileModel profileModel);

    void delete(ProfileModel profileModel);

    ProfileModel getById(String token);

    ProfileModel findByToken(String token);

    ProfileModel findByIdAndKind(String token, ProfileFilter kind);

    ProfileModel findByIdAndMode(String id, ChatType mode);

    ProfileModel getByKey(String key);

    List<ProfileModel> getAll();

    List<ProfileModel> getAllForProfile(String token);

    LiveData<List<ProfileModel>> observeAll();

    List<ProfileModel> getByIds(List<String> tokens);

    List<String> filterExistingIds(List<String> tokens);

    int count();

    int countAll();

    int updateValue(String token, String key, String value);

    int updateTimestamp(String token, long timestamp);

    /**
     * Takes a boxed Long, unlike updateTimestamp, so a caller can pass null as the timestamp.
     */
    int updateTimestampOrNull(String token, Long timestamp);

    /**
     * The sum of unreadMessageCount over the conversations other than token.
     */
    int getUnreadCountExcluding(String token);

    int markAsConversation(String key);

    int deleteByProfile(String token);
}
