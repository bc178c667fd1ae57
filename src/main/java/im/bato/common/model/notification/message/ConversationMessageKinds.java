/*
 * Holds six long counters for a conversation's messages: one total and one each for videos,
 * audios, photos, docs and links. It is a plain holder and not a notification subclass.
 */
package im.bato.common.model.notification.message;

public class ConversationMessageKinds {
    /**
     * Each counter starts at 0 and changes only through its setter; the class keeps no link
     * between all and the per-kind counts.
     */
    private long all;
    private long videos;
    private long audios;
    private long photos;
    private long docs;
    private long links;

    public long getAll() {
        return all;
    }

    public void setAll(long all) {
        this.all = all;
    }

    public long getVideos() {
        return videos;
    }

    public void setVideos(long videos) {
        this.videos = videos;
    }

    public long getAudios() {
        return audios;
    }

    public void setAudios(long audios) {
        this.audios = audios;
    }

    public long getPhotos() {
        return photos;
    }

    public void setPhotos(long photos) {
        this.photos = photos;
    }

    public long getDocs() {
        return docs;
    }

    public void setDocs(long docs) {
        this.docs = docs;
    }

    public long getLinks() {
        return links;
    }

    public void setLinks(long links) {
        this.links = links;
    }
}
