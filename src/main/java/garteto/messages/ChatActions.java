package garteto.messages;

/**
 * Clicks of the chat screen's input area and header: the unread header, the channel join
 * subtitle, the bot start label, the attach, send, edit-confirm and emoji buttons, and the close
 * button of the reply preview.
 */
public interface ChatActions {

    void onReply();

    void onHeaderClick();

    void onSubtitleClick();

    void onSendLabelClick();

    void onBackClick();

    void onMenuClick();

    void onAttachClick();

    void onCallClick();
}
