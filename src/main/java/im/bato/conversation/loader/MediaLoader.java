/*
 * Loads message images and files for display, and uploads the local files of pending messages. On
 * the load side, each public entry point registers waiting ImageViews in pendingViews and
 * listeners in loadCallbacks, then runs a MessageLoadTask or FileLoadTask on loadExecutor. The
 * task tries local files and the disk cache before startFileLoad asks the connector to download;
 * results are decoded, kept in memoryCache and posted to the waiting views on the main thread.
 * downloadFutures records in-flight work for both loads and uploads, so a key already present
 * suppresses a duplicate request. On the upload side, scheduleUploads runs processNextUpload on
 * the network executor. It takes the latest stored message and uploads its thumbnail before its
 * file. Each success reschedules the queue, and each failure retries it after 3000 ms.
 */
package im.bato.conversation.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import im.bato.common.model.MessageType;
import im.bato.AppExecutors;
import im.bato.BatoApplication;
import im.bato.BatoConnector;
import im.bato.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.greenrobot.eventbus.EventBus;

import garteto.presenter.BasePresenter;
import garteto.format.AppUtils;
import garteto.format.CollectionUtils;
import garteto.format.FileUtils;
import garteto.format.StringUtils;
import garteto.filestorage.FileMapping;
import garteto.filestorage.FileMappingDao;
import garteto.filestorage.FileStorage;
import garteto.data2.MessageStore;
import garteto.keyed.KeyedRangeList;
import garteto.keyed.Marker;
import garteto.model3.Message;
import garteto.model3.MessageState;

public class MediaLoader {

    /**
     * Decoded bitmaps, keyed by the same strings that pendingViews uses: a local path, a file id,
     * a thumbnail id or a plain url.
     */
    private MemoryCache memoryCache = new MemoryCache();
    /**
     * Views waiting for a bitmap, per key; dispatchBitmap removes a key's whole set once it posts
     * the bitmap, so each view is filled at most once per registration.
     */
    private Map<String, Set<ImageView>> pendingViews = Collections.synchronizedMap(new WeakHashMap<String, Set<ImageView>>());
    /**
     * In-flight work per key. Loads store it under the download key, and uploads under the local
     * file path. A key present here makes later load or upload requests for it return early.
     * Finished, failed or cancelled work removes its entry.
     */
    private Map<String, Future<?>> downloadFutures = Collections.synchronizedMap(new HashMap<String, Future<?>>());

    /**
     * Caller callbacks added by queueUpload, keyed by the message's local file path, and fired by
     * uploadMessageFile or notifyUploadFailure, which then drop the key.
     */
    private Map<String, Set<UploadCallback>> uploadCallbacks = new HashMap<>();
    /**
     * Listeners per file key; CopyOnWriteArraySet lets progress callbacks iterate while another
     * caller joins the same load.
     */
    private Map<String, Set<ConversationLoadListener>> loadCallbacks = Collections.synchronizedMap(new HashMap<String, Set<ConversationLoadListener>>());

    private BatoConnector fileManager;
    private ExecutorService loadExecutor;
    private ExecutorService uploadExecutor;

    private FileStorage diskCache;
    private FileMappingDao fileIndex;
    private MessageStore messageDao;

    private AppExecutors app;

    /**
     * Two unbounded cached pools, so uploads never wait behind image loads and each pool grows
     * threads on demand.
     */
    public MediaLoader(AppExecutors app, BatoConnector fileManager, FileStorage diskCache, MessageStore messageDao, FileMappingDao fileIndex) {
        this.app = app;
        this.fileManager = fileManager;
        this.diskCache = diskCache;
        this.messageDao = messageDao;
        this.fileIndex = fileIndex;

        this.loadExecutor = Executors.newCachedThreadPool();
        this.uploadExecutor = Executors.newCachedThreadPool();
    }

    /**
     * The first view for a key creates the set; adding the same view twice leaves one entry.
     */
    private void addPendingView(String url, ImageView imageView) {
        Set<ImageView> views = pendingViews.get(url);
        if (views == null) {
            views = new HashSet<>();
            pendingViews.put(url, views);
        }
        views.add(imageView);
    }

    /**
     * Only url is set and isCallbackLoad is false, so MessageLoadTask skips the key and path
     * checks, looks up the disk cache by url, and otherwise downloads by url. The future is stored
     * under url so cancelLoad(url) can reach it.
     */
    public void loadImage(String url, ImageView imageView) {
        addPendingView(url, imageView);
        LoadRequest request = new LoadRequest(null, url, null, null, false, null);
        Future<?> future = loadExecutor.submit(new MessageLoadTask(request));
        downloadFutures.put(url, future);
    }

    public void showMessageImage(Message message, ImageView imageView) {
        if (imageView == null || message == null) {
            return;
        }

        // First hit wins, in this order: local file, file id, local thumbnail, thumbnail id, so a
        // full image is preferred over a thumbnail.
        Bitmap bitmap = this.memoryCache.getBitmap(message.localFileUrl);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }

        bitmap = this.memoryCache.getBitmap(message.fileId);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }

        bitmap = this.memoryCache.getBitmap(message.localThumbnailUrl);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }

        bitmap = this.memoryCache.getBitmap(message.thumbnailId);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }

        // show white placeholder while loading
        imageView.setImageResource(R.color.white);


        // add image view to pending views
        if (message.localFileUrl != null) {
            // MessageLoadTask dispatches under the local path first when that file is readable;
            // without one, the view waits on both ids, and whichever bitmap arrives first fills
            // it.
            addPendingView(message.localFileUrl, imageView);
        } else {
            if (message.thumbnailId != null) {
                addPendingView(message.thumbnailId, imageView);
            }
            if (message.fileId != null) {
                addPendingView(message.fileId, imageView);
            }
        }

        // enqueueMessageLoad stores the future under thumbnailId, so the duplicate check uses that
        // key even though the log shows fileId.
        if (message.thumbnailId != null && downloadFutures.containsKey(message.thumbnailId)) {
            BatoApplication.LOGGER.warn("The requested file[{}] is already being downloaded", message.fileId);
            return;
        }

        enqueueMessageLoad(message);
    }

    /**
     * Maps the message into a non-callback request: key is fileId, url is thumbnailId, localPath
     * is localFileUrl and cachePath is localThumbnailUrl. A download therefore fetches the
     * thumbnail id; with no thumbnailId the future is not recorded.
     */
    private void enqueueMessageLoad(Message message) {
        LoadRequest request = new LoadRequest(message.fileId, message.thumbnailId, message.localFileUrl, message.localThumbnailUrl, false, null);
        Future<?> future = loadExecutor.submit(new MessageLoadTask(request));
        if (message.thumbnailId != null) {
            downloadFutures.put(message.thumbnailId, future);
        }
    }

    /**
     * The view and listener are registered before the duplicate check, so a second call for the
     * same fileId joins the running load and is served when it finishes. Being a callback load,
     * any download uses fileId and reports progress.
     */
    public void loadMessageImage(Message message, ImageView imageView, ConversationLoadListener messageLoadListener) {
        addPendingView(message.fileId, imageView);
        addLoadCallback(message.fileId, messageLoadListener);
        if (downloadFutures.containsKey(message.fileId)) {
            BatoApplication.LOGGER.warn("The requested file[{}] is already being downloaded", message.fileId);
            return;
        }

        LoadRequest request = new LoadRequest(message.fileId, message.thumbnailId, message.localFileUrl, message.localThumbnailUrl, true, messageLoadListener);
        Future<?> future = loadExecutor.submit(new MessageLoadTask(request));
        downloadFutures.put(message.fileId, future);
    }

    private void addLoadCallback(String key, ConversationLoadListener listener) {
        Set<ConversationLoadListener> listeners = this.loadCallbacks.get(key);
        if (listeners == null) {
            listeners = new CopyOnWriteArraySet<>();
            this.loadCallbacks.put(key, listeners);
        }
        listeners.add(listener);
    }

    private void addUploadCallback(String key, UploadCallback callback) {
        Set<UploadCallback> callbacks = this.uploadCallbacks.get(key);
        if (callbacks == null) {
            callbacks = new HashSet<>();
            this.uploadCallbacks.put(key, callbacks);
        }
        callbacks.add(callback);
    }

    /**
     * Two passes: the first reads only the dimensions, and the second decodes with a power-of-two
     * sample size. Halving stops when either half would drop below 100, then backs off one step.
     * For 1600x1200 the sizes are 800x600 (2), 400x300 (4) and 200x150 (8); 75 < 100 stops the
     * loop, so scale 8 becomes 4 and the result is about 400x300. A non-image gives outWidth -1,
     * so the scale stays 1 and the decode returns null. Any exception returns null.
     */
    private Bitmap decodeSampledBitmap(File file) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        try {
            try (FileInputStream fis = new FileInputStream(file);) {
                BitmapFactory.decodeStream(fis, null, options);
            }
        } catch (Exception e) {
            BatoApplication.LOGGER.error("IOException:  {}", file.getAbsoluteFile());
            return null;
        }

        int width = options.outWidth;
        int height = options.outHeight;

        int scale = 1;
        while (true) {
            if (width / 2 < 100 || height / 2 < 100) break;
            width /= 2;
            height /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        scale = scale >= 2 ? scale / 2 : scale;

        Bitmap b2;
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, halving the memory each
        // cached bitmap takes.
        options2.inPreferredConfig = Bitmap.Config.RGB_565;
        options2.inSampleSize = scale;

        try {
            try (FileInputStream fis = new FileInputStream(file);) {
                b2 = BitmapFactory.decodeStream(fis, null, options2);
            }
        } catch (Exception e) {
            BatoApplication.LOGGER.error("IOException:  {}", file.getAbsoluteFile());
            return null;
        }

        return b2;
    }

    /**
     * cancel(true) interrupts the task if it is running; the views and listeners registered for
     * url stay in place.
     */
    public synchronized void cancelLoad(String url) {
        Future<?> future = downloadFutures.remove(url);
        if (future != null) {
            future.cancel(true);
        }
    }

    /**
     * The set is removed before posting, so a bitmap is delivered to each waiting view once.
     * ImageView updates are sent to the main thread, and a null bitmap shows the white
     * placeholder.
     */
    private void dispatchBitmap(Bitmap bitmap, String url) {
        Set<ImageView> views = pendingViews.get(url);
        if (views == null) {
            return;
        }
        pendingViews.remove(url);
        for (ImageView imageView : views) {
            app.getMainThread().execute(new BitmapDisplayTask(bitmap, imageView));
        }
    }

    class BitmapDisplayTask implements Runnable {
        Bitmap bitmap;
        ImageView imageView;

        BitmapDisplayTask(Bitmap bitmap, ImageView imageView) {
            this.bitmap = bitmap;
            this.imageView = imageView;
        }

        public void run() {
            if (imageView == null) {
                return;
            }

            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(R.color.white);
            }
        }
    }

    /**
     * Callback loads download by key (the file id); other loads download by url (a thumbnail id or
     * plain url). Every entry point stores its future under this same key, so both outcome
     * handlers clear the right downloadFutures entry. reload reads the downloaded file from the
     * disk cache and serves views and listeners. showError only notifies listeners, and progress
     * goes only to callback loads.
     */
    private void startFileLoad(final LoadRequest request) {
        // send download request
        String urlPath = request.isCallbackLoad ? request.key : request.url;
        final String fileKey = urlPath;
        final boolean isCallbackLoad = request.isCallbackLoad;
        fileManager.downloadFile(fileKey, new BasePresenter() {
            protected void reload() {
                File file = diskCache.getFile(fileKey);
                try {
                    Bitmap bitmap = decodeSampledBitmap(file);
                    if (bitmap != null) {
                        memoryCache.putBitmap(fileKey, bitmap);
                        dispatchBitmap(bitmap, fileKey);
                    }

                    // Listeners are removed before the loop, so each receives the file once and a
                    // later request starts a new download.
                    Set<ConversationLoadListener> listeners = loadCallbacks.get(fileKey);
                    if (listeners == null) {
                        return;
                    }

                    loadCallbacks.remove(fileKey);
                    for (ConversationLoadListener listener : listeners) {
                        listener.onFileLoaded(file);
                    }
                } catch (Exception e) {
                    // An exception in decoding or dispatch gives the still-registered listeners
                    // onLoadComplete. If the throw comes from a listener, the set is already
                    // removed, so no one else is notified.
                    failLoad(fileKey);
                } finally {
                    downloadFutures.remove(fileKey);
                }

            }

            protected void showError() {
                failLoad(fileKey);
                downloadFutures.remove(fileKey);
            }

            // The double is truncated, so 42.9 is reported as 42.
            public void onProgress(double progress) {
                if (!isCallbackLoad) return;

                Set<ConversationLoadListener> listeners = loadCallbacks.get(fileKey);
                if (listeners == null) {
                    return;
                }

                for (ConversationLoadListener listener : listeners) {
                    listener.onLoadProgress((int) progress);
                }
            }

            private void failLoad(String fileKey) {
                Set<ConversationLoadListener> listeners = loadCallbacks.get(fileKey);
                if (listeners == null) {
                    return;
                }

                loadCallbacks.remove(fileKey);

                for (ConversationLoadListener listener : listeners) {
                    listener.onLoadComplete();
                }
            }
        });
    }

    /**
     * Only messages that have a local file and no fileId yet are queued. The callback is keyed by
     * the local path, and scheduling restarts the whole queue, which picks messageDao.getLatest
     * rather than necessarily this message.
     */
    public void queueUpload(Context context, Message message, UploadCallback callback) {
        if (message.localFileUrl == null || message.fileId != null) {
            return;
        }

        if (callback != null) {
            addUploadCallback(message.localFileUrl, callback);
        }

        scheduleUploads(context);
    }

    /**
     * The stored video messages of the private chat with profileId.
     */
    public long getVideosCount(String profileId) {
        return messageDao.countInChatByType(profileId, fileManager.onConnected(), MessageType.VIDEO);
    }

    public long getAudiosCount(String profileId) {
        return messageDao.countInChatByType(profileId, fileManager.onConnected(), MessageType.AUDIO);
    }

    public void resumeUploads(Context context) {
        scheduleUploads(context);
    }

    /**
     * When offline nothing is queued to retry, so uploads continue only when scheduleUploads is
     * reached again, for example through resumeUploads.
     */
    private void scheduleUploads(final Context context) {
        if (AppUtils.isOffline(context)) {
            return;
        }

        app.getNetworkIO().execute(() -> MediaLoader.this.processNextUpload(context));
    }

    /**
     * Handles one step per call: a missing thumbnail first, then a missing file, raising the retry
     * count before each attempt. The next step comes from the callbacks rescheduling; when neither
     * field is missing, the chain stops.
     */
    private void processNextUpload(Context context) {
        Message message = this.messageDao.getLatest();
        if (message == null) {
            return;
        }

        if (message.localThumbnailUrl != null && message.thumbnailId == null) {
            messageDao.updateStatus(message.id, message.retryCount + 1);
            uploadThumbnail(context, message);
        } else if (message.localFileUrl != null && message.fileId == null) {
            messageDao.updateStatus(message.id, message.retryCount + 1);
            uploadMessageFile(context, message);
        }
    }

    /**
     * Tries to upload certain file
     */
    public void uploadLocalFile(File file, UploadCallback callback) {
        // The identifier is the content hash, so startUpload finds an existing mapping for
        // identical content and skips the network.
        String md5 = FileUtils.getFileMd5(file);

        startUpload(md5, file.getAbsolutePath(), file, callback);
    }

    /**
     * id, the local path, guards against a second upload of the same path, while identifier is
     * matched against the file index. On a match, the stored fileId is reported at once with
     * localId -1. The queue paths pass a random UUID as identifier, so only uploadLocalFile reuses
     * earlier uploads. The new uploadTaskId becomes the file id on success.
     */
    private void startUpload(String identifier, String id, File file, UploadCallback callback) {
        if (downloadFutures.containsKey(id)) {
            return;
        }

        final FileMapping existingMapping = fileIndex.findByLocalIdentifier(identifier);
        if (existingMapping != null) {
            // we already have reference to this file. just notify callback and return
            callback.onSuccess(-1L, existingMapping.fileId);
            return;
        }

        final String uploadTaskId = UUID.randomUUID().toString();
        Future<?> future = uploadExecutor.submit(() -> MediaLoader.this.performUpload(uploadTaskId, file, identifier, id, callback));
        downloadFutures.put(id, future);
    }

    /**
     * On success, a mapping from the upload id to the identifier is written so repeated content is
     * found later. On failure, stuck UPLOADING messages are marked failed. Both paths remove the
     * guard before calling back, so a retry or next upload started from the callback is not
     * rejected as a duplicate.
     */
    private void performUpload(final String uploadTaskId, final File file, final String identifier, final String id, final UploadCallback callback) {
        fileManager.uploadFile(uploadTaskId, file, new BasePresenter() {
            protected void reload() {
                // update file index
                FileMapping fileMapping = new FileMapping(uploadTaskId, identifier);
                fileIndex.insert(fileMapping);
                downloadFutures.remove(id);
                // notify callback
                callback.onSuccess(-1L, uploadTaskId);
            }

            protected void showError() {
                resendFailedMessages();
                downloadFutures.remove(id);
                callback.onFailure();
            }

            public void onProgress(double progress) {
                callback.onProgress(-1L, (int) progress);
            }
        });
    }

    /**
     * Success stores the returned id on the message and reschedules, so processNextUpload chooses
     * the next step from the stored message; failure retries the queue after 3000 ms.
     */
    private void uploadThumbnail(Context context, final Message message) {
        final String uploadTaskId = UUID.randomUUID().toString();
        startUpload(uploadTaskId, message.localThumbnailUrl, new File(message.localThumbnailUrl), new NoOpConversationListener() {

            @Override
            public void onSuccess(long localId, String fileId) {
                BatoApplication.LOGGER.debug("message[{}] thumbnail uploaded successfully", message.id);
                messageDao.updateField(message.id, fileId, 0);
                scheduleUploads(context);
            }

            @Override
            public void onFailure() {
                BatoApplication.LOGGER.error("error uploading message[{}] thumbnail", message.id);
                AppUtils.scheduleTask(new TimerTask() {
                    @Override
                    public void run() {
                        scheduleUploads(context);
                    }
                }, 3000);
            }
        });
    }

    /**
     * Progress is forwarded to the callbacks registered by queueUpload under the local path, with
     * the message id in place of the -1 that performUpload sends.
     */
    private void uploadMessageFile(final Context context, final Message message) {
        startUpload(UUID.randomUUID().toString(), message.localFileUrl, new File(message.localFileUrl), new UploadCallback() {
            @Override
            public void onProgress(long localId, int progress) {
                Set<UploadCallback> callbacks = uploadCallbacks.get(message.localFileUrl);
                if (callbacks == null) {
                    return;
                }

                for (UploadCallback callback : callbacks) {
                    callback.onProgress(message.id, progress);
                }
            }

            @Override
            public void onSuccess(long localId, String fileId) {
                BatoApplication.LOGGER.debug("message[{}] file uploaded successfully", message.id);
                // update message
                messageDao.updateText(message.id, fileId, 0);
                // After the file id is stored, the message is marked NOT_SEND.
                messageDao.updateState(message.id, MessageState.NOT_SEND);

                Set<UploadCallback> callbacks = uploadCallbacks.get(message.localFileUrl);
                // Removed before notifying, so each registered callback hears of success once.
                uploadCallbacks.remove(message.localFileUrl);

                // An empty Marker is posted for any EventBus subscriber.
                EventBus.getDefault().post(new Marker());

                // Without callbacks for the body path, the queue continues at once.
                if (callbacks == null) {
                    scheduleUploads(context);
                    return;
                }

                for (UploadCallback callback : callbacks) {
                    // Callers' callbacks run on the main thread; the queue is rescheduled without
                    // waiting for them.
                    app.getMainThread().execute(() -> callback.onSuccess(message.id, fileId));
                }

                scheduleUploads(context);
            }

            @Override
            public void onFailure() {
                BatoApplication.LOGGER.error("error uploading message[{}] file", message.id);
                AppUtils.scheduleTask(new TimerTask() {
                    @Override
                    public void run() {
                        scheduleUploads(context);
                    }
                }, 3000);
            }
        });
    }
    
    /**
     * Called on any upload failure, it moves up to 10 messages in UPLOADING to FAILED_TO_SEND, not
     * only the message whose upload failed. Each one's thumbnail and file callbacks get onFailure
     * and are dropped, and a range covering just that message id in its chat is posted on
     * EventBus.
     */
    private void resendFailedMessages() {
        final int numResend = 10;
        final MessageState originalState = MessageState.UPLOADING;
        final MessageState newMessageState = MessageState.FAILED_TO_SEND;

        List<Message> messages = messageDao.getMessagesByStateLimit(originalState, numResend);

        BatoApplication.LOGGER.debug("{} failed to upload message exist that their status must change to {}", messages.size(), newMessageState);

        // Returns when isNotEmpty is false.
        if (!CollectionUtils.isNotEmpty(messages)) {
            return;
        }

        for (Message message : messages) {
            notifyUploadFailure(message.localThumbnailUrl);
            notifyUploadFailure(message.localFileUrl);

            messageDao.updateState(message.id, newMessageState);

            EventBus.getDefault().post(new KeyedRangeList(AppUtils.chatId(message, fileManager.getCurrentUserId()),
                    message.id,
                    message.id));
        }
    }

    private void notifyUploadFailure(String key) {
        Set<UploadCallback> callbacks = uploadCallbacks.get(key);
        if (callbacks == null) {
            return;
        }

        for (UploadCallback callback : callbacks) {
            callback.onFailure();
        }

        uploadCallbacks.remove(key);
    }

    /**
     * The FutureTask is stored before it is executed, so the task's own remove of fileId cannot
     * run ahead of the put and leave a stale entry.
     */
    public void loadFile(String fileId, ConversationLoadListener listener) {
        addLoadCallback(fileId, listener);
        if (downloadFutures.containsKey(fileId)) {
            BatoApplication.LOGGER.warn("The requested file[{}] is already being downloaded", fileId);
            return;
        }

        LoadRequest request = new LoadRequest(fileId, null, null, null, true, listener);
        FutureTask<?> future = new FutureTask<>(new FileLoadTask(request), null);
        downloadFutures.put(fileId, future);
        loadExecutor.execute(future);
    }

    /**
     * A readable local file wins. Otherwise the disk-cache lookup for fileId is returned as is,
     * and null is returned when both values are blank.
     */
    public File resolveMessageFile(Message message) {
        // check local path first
        if (StringUtils.isNotBlank(message.localFileUrl)) {
            File localFile = new File(message.localFileUrl);
            if (localFile.exists() && localFile.isFile() && localFile.canRead()) {
                return localFile;
            }
        }

        if (StringUtils.isNotBlank(message.fileId)) {
            return this.diskCache.getFile(message.fileId);
        }

        return null;
    }

    public File getCacheFile(String fileId) {
        return this.diskCache.getFile(fileId);
    }

    public void clearDiskCache() {
        diskCache.deleteDirectory();
    }

    /**
     * Writes the bytes under a random name in the disk cache; IOException from the write reaches
     * the caller.
     */
    public File cacheBytes(byte[] bytes) throws IOException {
        return diskCache.saveRandomFile(bytes);
    }

    /**
     * Clears only the in-memory state: the disk cache, callbacks and in-flight work are kept.
     */
    public void clearCache() {
        pendingViews.clear();
        memoryCache.clear();
    }

    /**
     * Serves a plain file load: a cached file is decoded into memoryCache and handed to the
     * callback without touching any views; otherwise it starts a download keyed by the file id.
     */
    class FileLoadTask implements Runnable {

        LoadRequest request;

        FileLoadTask(LoadRequest request) {
            this.request = request;
        }

        public void run() {
            try {
                if (StringUtils.isNotBlank(request.key)) {
                    File file = diskCache.getFile(request.key);
                    if (file != null) {
                        Bitmap bitmap = decodeSampledBitmap(file);
                        // A file that is not an image decodes to null, which putBitmap skips.
                        memoryCache.putBitmap(request.key, bitmap);

                        if (request.callback != null) {
                            request.callback.onFileLoaded(file);
                        }
                        downloadFutures.remove(request.key);
                        return;
                    }
                }

                startFileLoad(request);
            } catch (Exception e) {
                downloadFutures.remove(request.key);
                BatoApplication.LOGGER.error("FileLoader2:  error");
                if (request.callback != null) {
                    request.callback.onLoadComplete();
                }
            }
        }
    }

    /**
     * Tries four sources in order and stops at the first readable one: localPath, the disk cache
     * by key, cachePath, then the disk cache by url. If none is readable, it downloads. Each hit
     * clears the futures it owns so later requests are not blocked.
     */
    class MessageLoadTask implements Runnable {

        LoadRequest request;

        MessageLoadTask(LoadRequest request) {
            this.request = request;
        }

        public void run() {
            try {
                // check app local file
                if (StringUtils.isNotBlank(request.localPath)) {
                    File localFile = new File(request.localPath);
                    if (localFile.exists() && localFile.isFile() && localFile.canRead()) {
                        Bitmap bitmap = decodeSampledBitmap(localFile);
                        memoryCache.putBitmap(request.localPath, bitmap);
                        dispatchBitmap(bitmap, request.localPath);
                        // loadMessageImage registers its view under the file id, so callback loads
                        // also deliver under key.
                        if (request.isCallbackLoad) {
                            dispatchBitmap(bitmap, request.key);
                        }
                        if (request.callback != null) {
                            request.callback.onFileLoaded(localFile);
                        }

                        downloadFutures.remove(request.key);
                        downloadFutures.remove(request.url);
                        return;
                    }
                }

                // check disk cache
                if (StringUtils.isNotBlank(request.key)) {
                    File file = diskCache.getFile(request.key);
                    if (file != null) {
                        Bitmap bitmap = decodeSampledBitmap(file);
                        memoryCache.putBitmap(request.key, bitmap);
                        dispatchBitmap(bitmap, request.key);
                        // The full image has been served, so views waiting only on the thumbnail
                        // key are dropped.
                        pendingViews.remove(request.url);

                        if (request.callback != null) {
                            request.callback.onFileLoaded(file);
                        }
                        downloadFutures.remove(request.key);
                        downloadFutures.remove(request.url);
                        return;
                    }
                }

                // check app dir to avoid multiple downloads of the same resource
                if (!request.isCallbackLoad && StringUtils.isNotBlank(request.cachePath)) {
                    File file = new File(request.cachePath);
                    if (file.exists() && file.isFile() && file.canRead()) {
                        Bitmap bitmap = decodeSampledBitmap(file);
                        dispatchBitmap(bitmap, request.url);

                        dispatchBitmap(bitmap, request.key);
                        downloadFutures.remove(request.url);
                        // no other notification needed here
                        return;
                    }
                }

                // check disk cache by url
                if (!request.isCallbackLoad && StringUtils.isNotBlank(request.url)) {
                    File file = diskCache.getFile(request.url);
                    if (file != null) {
                        Bitmap bitmap = decodeSampledBitmap(file);
                        dispatchBitmap(bitmap, request.url);
                        pendingViews.remove(request.key);
                        downloadFutures.remove(request.key);
                        downloadFutures.remove(request.url);
                        return;
                    }
                }

                // start file download
                startFileLoad(request);
            } catch (Exception e) {
                BatoApplication.LOGGER.error("FileLoader:  message");
                downloadFutures.remove(request.key);
                downloadFutures.remove(request.url);

                if (request.callback != null) {
                    request.callback.onLoadComplete();
                }
            }
        }
    }

    /**
     * Carries one load: key is the file id, url is a thumbnail id or plain url, localPath is the
     * local full file and cachePath is the local thumbnail. isCallbackLoad selects key as the
     * download key and enables progress reports.
     */
    private class LoadRequest {
        private String key;

        private String url;

        private String localPath;

        private String cachePath;

        private ConversationLoadListener callback;

        private boolean isCallbackLoad;

        LoadRequest(String key, String url, String localPath, String cachePath, boolean isCallbackLoad, ConversationLoadListener callback) {
            this.key = key;
            this.url = url;
            this.localPath = localPath;
            this.cachePath = cachePath;
            this.callback = callback;
            this.isCallbackLoad = isCallbackLoad;
        }
    }
}
