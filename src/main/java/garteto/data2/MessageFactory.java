/*
 * Turns a local file into a stored message of the kind the file tests as: image, video, audio or
 * any other file. create runs the tests in that order and calls one builder, which gathers path,
 * name, byte length and any media data and passes them to the injected MessageManager, whose
 * result is returned. The photo and video builders first write a thumbnail through the injected
 * FileStorage and read pixel sizes. Both fields must be injected before any builder runs.
 */
package garteto.data2;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import garteto.format.AppUtils;
import garteto.format.FileUtils;
import garteto.format.MediaStoreUtils;
import garteto.filestorage.FileStorage;
import garteto.model3.Message;
import garteto.manager.MessageManager;

public class MessageFactory {

    /**
     * Package-private so MessageFactoryMembersInjector can set it; every builder ends by calling
     * it.
     */
    @Inject
    MessageManager chatRepository;

    @Inject
    FileStorage fileStore;

    @Inject
    public MessageFactory() {
    }

    /**
     * The first matching test wins, so a file that passes both the image and video tests becomes a
     * photo message; IOException can come only from the photo and video paths.
     */
    public Message create(boolean fromMe, Context context, File file, String senderName, String chatKey, String senderId, String recipientId) throws IOException {
        Message message;
        if (FileUtils.isImage(file)) {
            message = createFromFile(fromMe, file, senderName, chatKey, senderId, recipientId);
        } else if (FileUtils.isVideo(file)) {
            message = createFromContext(fromMe, context, file, senderName, chatKey, senderId, recipientId);
        } else if (FileUtils.isAudio(file)) {
            message = createWithSize(fromMe, context, file, senderName, chatKey, senderId, recipientId);
        } else {
            message = createPlain(fromMe, file, senderName, chatKey, senderId, recipientId);
        }
        return message;
    }

    // create video message from the file's thumbnail and duration
    public Message createFromContext(boolean fromMe, Context context, File file, String senderName, String chatKey, String senderId, String recipientId) throws IOException {
        // The thumbnail is saved before sizes are read because width and height come from the
        // saved thumbnail file, not from the video itself.
        File thumbFile = fileStore.saveRandomFile(AppUtils.getVideoThumbnail(file));
        MediaStoreUtils.ImageSize imageSize = MediaStoreUtils.readImageSize(thumbFile.getAbsolutePath());

        return chatRepository.createVideoMessage(fromMe,
                file.getAbsolutePath(),
                file.getName(),
                file.length(),
                imageSize.getWidth(),
                imageSize.getHeight(),
                (int)AppUtils.getVideoDuration(context, file),
                senderName,
                thumbFile.getAbsolutePath(),
                chatKey,
                senderId,
                recipientId
                );
    }

    // create photo message with a thumbnail made from the file
    public Message createFromFile(boolean fromMe, File file, String senderName, String chatKey, String senderId, String recipientId) throws IOException {
        // Unlike the video path, width and height here are read from the original image; the saved
        // thumbnail is only passed on by its path.
        File thumbFile = fileStore.saveRandomFile(MediaStoreUtils.createThumbnailBytes(file));
        MediaStoreUtils.ImageSize imageSize = MediaStoreUtils.readImageSize(file.getAbsolutePath());

        return chatRepository.createPhotoMessage(fromMe,
                file.getAbsolutePath(),
                file.getName(),
                file.length(),
                imageSize.getWidth(),
                imageSize.getHeight(),
                senderName,
                thumbFile.getAbsolutePath(),
                chatKey,
                senderId,
                recipientId
        );
    }

    // create simple file message
    private Message createPlain(boolean fromMe, File file, String senderName, String chatKey, String senderId, String recipientId){
        // No thumbnail, pixel size or duration is read, so this path writes no file and declares
        // no IOException.
        return chatRepository.createFileMessage(
                fromMe,
                file.getAbsolutePath(),
                file.getName(),
                file.length(),
                senderName,
                chatKey,
                senderId,
                recipientId
        );
    }

    /**
     * Audio takes its duration from the same AppUtils.getVideoDuration call as video, cast to int;
     * no thumbnail or pixel size is made.
     */
    private Message createWithSize(boolean fromMe, Context context, File file, String senderName, String chatKey, String senderId, String recipientId) {
        return chatRepository.createAudioMessage(
                fromMe,
                file.getAbsolutePath(),
                file.getName(),
                file.length(),
                (int) AppUtils.getVideoDuration(context, file),
                senderName,
                chatKey,
                senderId,
                recipientId
        );
    }
}
