/*
 * Gallery events: emptied, share requested, save requested; ChatMediaGalleryFragment handles each.
 */
package im.bato.media;

public interface MediaGalleryCallback {

    void onGalleryEmpty();

    void onShareRequested();

    void onSaveRequested();
}
