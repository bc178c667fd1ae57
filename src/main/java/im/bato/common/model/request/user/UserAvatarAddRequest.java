package im.bato.common.model.request.user;

import im.bato.common.model.request.RequestAbstract;

/**
 * Registers an avatar whose image and thumbnail were already uploaded to the file host.
 */
public class UserAvatarAddRequest extends RequestAbstract {
    /**
     * File id of the uploaded full image.
     */
    private String avatarId;
    /**
     * File id of the uploaded thumbnail.
     */
    private String thumbnailId;
    /**
     * Width, height and size describe the full image, not the thumbnail; all three are 0 until set.
     */
    private int width;
    private int height;
    private long size;

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getThumbnailId() {
        return thumbnailId;
    }

    public void setThumbnailId(String thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
