package garteto.format;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

public class MediaMetadataUtils {
    private MediaMetadataUtils() {
    }

    /**
     * This method uses the MediaMetadataRetriever to retrieve a track's embedded art, which is encoded as a byte array and
     * decoded into a bitmap. If the file has no embedded art, this method returns null.
     *
     * @param absolutePath The absolute path of a file
     * @return A bitmap of an embedded art
     */
    public static Bitmap extractEmbeddedArt(String absolutePath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(absolutePath);
            byte[] data = retriever.getEmbeddedPicture();
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Extract the artist metadata
     *
     * @param absolutePath The path of a file
     * @return The string a metadata
     */
    public static String extractArtist(String absolutePath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(absolutePath);
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Extract the title metadata
     *
     * @param absolutePath The path of a file
     * @return The string a metadata
     */
    public static String extractTitle(String absolutePath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(absolutePath);
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        } catch (Exception e) {
            return null;
        }
    }
}
