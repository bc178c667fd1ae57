/*
 * Kinds of relation; the converter stores each by its constant name.
 */
package garteto.relation;

public enum RelationType
{
    VIEW, LIKE, DISLIKE, MEMBERSHIP, ADMIN, USER_BLOCK, READ_ONLY, FOLLOWER, NEARBY_BLOCK, GROUP_BLOCK,
}
