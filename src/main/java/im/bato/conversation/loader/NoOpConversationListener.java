/*
 * Upload callback whose success, progress and failure methods all do nothing, usable wherever an
 * UploadCallback is required but no reaction is needed.
 */
package im.bato.conversation.loader;

public class NoOpConversationListener implements UploadCallback {
    @Override
    public void onSuccess(long messageId, String url) {
        // no-op
    }

    @Override
    public void onProgress(long messageId, int progress) {
        // no-op
    }

    @Override
    public void onFailure() {
        // no-op
    }
}
