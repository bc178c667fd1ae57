/*
 * Declares storage operations for relations between a source id and a target id of a given
 * RelationType, including lookups of the related profiles and counts. The delete methods return
 * the number of rows removed.
 */
package garteto.relation;

import java.util.List;

import garteto.model.ProfileModel;

public interface RelationDao
{
    void insert(RelationModel event);

    void insertAll(List<RelationModel> events);

    int deleteRelation(String sourceId, String targetId, RelationType type);

    int deleteBySource(String sourceId, RelationType type);

    int countRelations(String sourceId, String targetId, RelationType type);

    List<ProfileModel> getRelatedProfiles(String sourceId, RelationType type);

    List<ProfileModel> searchRelatedProfiles(String sourceId, String query, RelationType type);

    int countBySource(String sourceId, RelationType type);
}
