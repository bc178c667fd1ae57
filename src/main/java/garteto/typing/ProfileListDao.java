package garteto.typing;

import java.util.List;

import garteto.model.ProfileModel;

/**
 * Queries the profiles that can be picked for a new conversation.
 */
public interface ProfileListDao {
  /**
   * follower fills both join parameters; profileIds lists profiles to leave out.
   */
  List<ProfileModel> queryProfiles(String follower, List<String> profileIds);

  List<ProfileModel> queryProfilesFiltered(String follower, List<String> profileIds, String searchText);
}
