/*
 * Mutable holder for an avatar's date, pixel size and three identifiers.
 */
package im.bato.common.model;

public class AvatarModel {
    public long   date;
    public int    height;
    public int    width;
    public String avatarId;
    public String profileId;
    public String thumbnailId;
}
