/*
 * Declares the storage operations for AvatarModel rows: insert, lookups by profile id or avatar
 * id, and deletion of one avatar or of every avatar of a profile.
 */
package garteto.profile;

import im.bato.common.model.AvatarModel;

import java.util.List;

public interface AvatarDao {

    void insert(AvatarModel avatarModel);

    List<AvatarModel> getAvatars(String profileId);

    AvatarModel getAvatar(String avatarId);

    String getLatestAvatarId(String profileId);

    String getLatestThumbnailId(String profileId);

    List<String> getAvatarIds(String profileId);

    int deleteByProfile(String profileId);

    void delete(AvatarModel avatarModel);
}
