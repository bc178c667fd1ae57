/*
 * Callback with three signals: a start notice, a failure notice, and success delivering a File.
 */
package im.bato.common;

import java.io.File;

public interface DownloadCallback {

    void onStart();

    void onFailure();
    
    void onSuccess(final File file);
    
}
