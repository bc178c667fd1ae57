/*
 * A mutable holder for a profile's name, description and two avatar flags, all public and set
 * together by the constructor.
 */
package garteto.groupmodel;

public class ProfileSnapshot {

    public String name;
    public String description;
    public boolean avatarChanged;
    public boolean hasAvatar;

    public ProfileSnapshot(String name, String description, boolean avatarChanged, boolean hasAvatar) {
        this.name = name;
        this.description = description;
        this.avatarChanged = avatarChanged;
        this.hasAvatar = hasAvatar;
    }
}
