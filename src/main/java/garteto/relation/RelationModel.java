/*
 * One stored relation: a source id, a target id and a relation type.
 */
package garteto.relation;

public class RelationModel
{
    public String sourceId;
    public String targetId;
    public RelationType type;
}
