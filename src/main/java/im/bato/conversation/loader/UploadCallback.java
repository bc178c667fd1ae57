/*
 * Receives upload progress, the resulting file id, or a failure.
 */
package im.bato.conversation.loader;

public interface UploadCallback {
    void onSuccess(long localId, String fileId);

    void onProgress(long localId, int progress);

    void onFailure();
}
