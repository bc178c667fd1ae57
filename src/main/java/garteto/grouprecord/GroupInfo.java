/*
 * A mutable record of a group's id, name and description. The constructor assigns each value
 * through its setter, so overriding a setter also changes construction. None of the values is
 * checked for null.
 */
package garteto.grouprecord;

public class GroupInfo {

    private Long groupId;
    private String name;
    private String description;

    public GroupInfo(Long groupId, String name, String description) {
        setGroupId(groupId);
        setName(name);
        setDescription(description);
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
