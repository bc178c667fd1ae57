package im.bato;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import im.bato.common.model.request.message.MessageSendRequest;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import garteto.callback.ResultCallback;
import garteto.data2.MessageStore;
import garteto.format.AppUtils;
import garteto.keyed.KeyedRangeList;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.model3.Message;
import garteto.model3.MessageState;
import garteto.presenter.BasePresenter;
import garteto.profile.ProfileDao;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends the messages the screens stored as NOT_SEND (text at once, media once its file is
 * uploaded). Each goes SENDING, then out on the endpoint of its conversation's chat type: a message
 * to the user himself to his cloud, a group's or channel's to its message endpoint, any other as a
 * private message. The request carries the message's requestId, so the server's message
 * notification replaces the row; a failed request leaves it FAILED_TO_SEND for the user to resend.
 */
public class SendJobIntentService extends JobIntentService {
    private static final int JOB_ID = 1701;
    private static final int BATCH_SIZE = 10;

    @Inject
    MessageStore messageDao;

    @Inject
    ProfileDao peerResolver;

    @Inject
    BatoConnector sessionManager;

    public static void enqueueWork(Context context) {
        enqueueWork(context, SendJobIntentService.class, JOB_ID, new Intent(context, SendJobIntentService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidInjection.inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (!sessionManager.isConnected()) {
            // Requests are refused while the push connection is down. Once it is up the queue is
            // sent again (BatoApplication reacts to the connection state).
            if (!messageDao.getMessagesByStateLimit(MessageState.NOT_SEND, 1).isEmpty()) {
                ConnectJobIntentService.enqueueWork(this, null);
            }
            return;
        }
        // Every message taken leaves NOT_SEND, so the next batch holds the following ones. A batch
        // of which no row could be taken ends the loop.
        boolean taken = true;
        while (taken) {
            taken = false;
            List<Message> messages = messageDao.getMessagesByStateLimit(MessageState.NOT_SEND, BATCH_SIZE);
            for (Message message : messages) {
                taken |= send(message);
            }
        }
    }

    private boolean send(final Message message) {
        final String userId = sessionManager.getCurrentUserId();
        final String chatId = AppUtils.chatId(message, userId);
        if (messageDao.updateState(message.id, MessageState.SENDING) == 0) {
            return false;
        }
        postUpdate(chatId, message.id);

        ResultCallback callback = new BasePresenter() {
            @Override
            protected void reload() {
                // The message notification with this requestId has normally replaced the row by now;
                // a row still SENDING is marked as stored on the server.
                Message sent = messageDao.getById(message.id);
                if (sent != null && sent.status == MessageState.SENDING) {
                    messageDao.updateState(message.id, MessageState.PERSIST);
                    postUpdate(chatId, message.id);
                }
            }

            @Override
            protected void showError() {
                logger.warn("message[{}] could not be sent", message.id);
                messageDao.updateState(message.id, MessageState.FAILED_TO_SEND);
                postUpdate(chatId, message.id);
            }

            @Override
            public void onUnauthenticated() {
                super.onUnauthenticated();
                showError();
            }
        };

        try {
            MessageSendRequest request = toRequest(message);
            if (message.receiverId != null && message.receiverId.equals(userId)) {
                sessionManager.sendCloudMessage(request, callback);
                return true;
            }
            ProfileModel peer = peerResolver.findByToken(message.receiverId);
            ChatType chatType = peer == null ? ChatType.USER : peer.type;
            if (chatType == ChatType.GROUP) {
                sessionManager.sendGroupMessage(request, callback);
            } else if (chatType == ChatType.CHANNEL) {
                sessionManager.sendChannelMessage(request, callback);
            } else {
                sessionManager.sendPrivateMessage(request, callback);
            }
        } catch (RuntimeException e) {
            // A request the client's checks refuse (no receiver) fails like a refused one.
            callback.onError(e);
        }
        return true;
    }

    /**
     * Only the fields that apply are set; the rest stay null and out of the JSON.
     */
    private static MessageSendRequest toRequest(Message message) {
        MessageSendRequest request = new MessageSendRequest();
        request.setRequestId(message.requestId);
        request.setReceiverId(message.receiverId);
        request.setType(message.type);
        request.setBody(message.body);
        request.setReplySourceId(message.replySourceId);
        request.setForwardSourceId(message.forwardSourceId);
        request.setFileId(message.fileId);
        request.setThumbnailId(message.thumbnailId);
        request.setFileName(message.fileName);
        request.setContentType(message.contentType);
        if (message.size > 0) {
            request.setSize(message.size);
        }
        if (message.width > 0) {
            request.setWidth(message.width);
        }
        if (message.height > 0) {
            request.setHeight(message.height);
        }
        if (message.duration > 0) {
            request.setDuration(message.duration);
        }
        request.setLatitude(message.latitude);
        request.setLongitude(message.longitude);
        request.setStickerId(message.stickerId);
        request.setStickerGroupId(message.stickerGroupId);
        return request;
    }

    /**
     * The open conversation redraws the row (same id before and after).
     */
    private static void postUpdate(String chatId, long id) {
        EventBus.getDefault().post(new KeyedRangeList(chatId, id, id));
    }
}
