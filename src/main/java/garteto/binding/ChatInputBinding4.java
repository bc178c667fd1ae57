/*
 * Binds a chat screen's header, input bar, footer and an included reply preview to three variables
 * (a ProfileModel user, a ConversationViewModel settings and a ChatActions chatInfo) and to eight
 * observables fetched from settings. Setters and observable callbacks only OR bits into dirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of those bits, recomputes only the
 * values whose masks are hit, writes them to the views and then runs the included reply binding.
 * Typing flows back the other way through textListener into settings' input text, and clicks on
 * seven views come back through onItemClick, which forwards each to a chatInfo method.
 */
package garteto.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.bato.R;
import im.bato.common.ui.BatoEmojiEditText;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.model3.Message;
import garteto.format.AppUtils;
import garteto.listeners.IndexedClickListener;
import garteto.messages.ChatActions;
import garteto.messages.ConversationViewModel;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.viewadapters.ViewBindings;

public class ChatInputBinding4 extends ChatScreenBinding implements IndexedClickListener.IndexedClickCallback {

    /**
     * Eighteen binding slots. The static block says the view in slot 6 hosts the reply_message
     * include, whose binding is placed in slot 12.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    private static final SparseIntArray sViewsWithIds;
    private final ChatMessageBinding4 replyBinding;
    private final BatoTextView replyPreviewText;
    private final View.OnClickListener onAttachClickListener;
    private final View.OnClickListener onEmojiClickListener;
    private final View.OnClickListener onMenuClickListener;
    private final View.OnClickListener onSendClickListener;
    private final View.OnClickListener onMediaClickListener;
    private final View.OnClickListener onSlashClickListener;
    private final View.OnClickListener onScrollDownClickListener;

    static {
        sIncludes.setIncludes(6, new String[]{"reply_message"},
                new int[]{12},
                new int[]{R.layout.reply_message});
        // Views in slots 13 to 17 are found by resource id rather than by binding tags;
        // mapBindings stores each one at the slot index given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatlist, 13);
        sViewsWithIds.put(R.id.fab_page_down, 14);
        sViewsWithIds.put(R.id.footer_main_container, 15);
        sViewsWithIds.put(R.id.send_message_container, 16);
        sViewsWithIds.put(R.id.message_send_loading, 17);
    }

    /**
     * Inverse half of the two-way text binding. The text watcher installed on the first full bind
     * calls onChange after text changes, and the current text is copied into settings' input-text
     * field. When settings or that field is null, the edit is not stored. Setting the field can
     * fire its slot 6 change callback, which marks bit 0x40 and schedules a bind that writes the
     * text back to messageInput.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(messageInput);
            ConversationViewModel viewModel = ChatInputBinding4.this.settings;
            boolean tag = viewModel != null;
            if (tag) {
                ObservableField<String> inputText = viewModel.getInputText();
                boolean tag1 = inputText != null;
                if (tag1) {
                    inputText.set(str);
                }
            }
        }
    };
    /**
     * Pending-change bits. Bits 0x1 to 0x80 follow observable slots 0 to 7, 0x100, 0x200 and 0x400
     * the user, settings and chatInfo variables, and 0x800 a full invalidation. Higher bits are
     * set only inside executeBindings, to record which side a computed boolean took. It starts at
     * -1 until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    public ChatInputBinding4(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and fills an 18-element array with views and the
        // included binding, which the private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ChatInputBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The int 8 is the number of local observable slots and matches ids 0 to 7 handled in
        // onFieldChange. The casts rely on slot indices fixed by the layout tags and
        // sViewsWithIds.
        super(bindingComponent, root, 8, (BatoEmojiEditText) bindings[11], (RecyclerView) bindings[13], (AppCompatImageButton) bindings[9], (BatoTextView) bindings[2], (LinearLayout) bindings[1], (FloatingActionButton) bindings[14], (AppCompatImageButton) bindings[8], (BatoTextView) bindings[3], (LinearLayout) bindings[15], (ProgressBar) bindings[17], (LinearLayout) bindings[6], (RelativeLayout) bindings[0], (AppCompatImageButton) bindings[7], (RelativeLayout) bindings[16], (BatoTextView) bindings[4], (AppCompatImageButton) bindings[10]);
        // Clears the tags that mapBindings used to locate views; the root gets this binding as its
        // tag through setRootTag below.
        this.messageInput.setTag(null);
        this.attachButton.setTag(null);
        this.titleView.setTag(null);
        this.headerLayout.setTag(null);
        this.menuButton.setTag(null);
        this.subtitleView.setTag(null);
        this.replyPreviewText = (BatoTextView) bindings[5];
        this.replyPreviewText.setTag(null);
        // Slot 12 holds the binding of the reply_message include; setContainedBinding registers it
        // as a child of this binding.
        this.replyBinding = (ChatMessageBinding4) bindings[12];
        setContainedBinding(this.replyBinding);
        this.emptyLayout.setTag(null);
        this.toolbarLayout.setTag(null);
        this.backButton.setTag(null);
        this.sendLabel.setTag(null);
        this.callButton.setTag(null);
        setRootTag(root);
        // Each listener carries an id that onItemClick switches on. Judged by the views they are
        // attached to in executeBindings, the ids are: header 1, subtitle 2, send label 3, back 4,
        // menu 5, attach 6, call 7.
        this.onAttachClickListener = new IndexedClickListener(this, 1);
        this.onEmojiClickListener = new IndexedClickListener(this, 5);
        this.onMenuClickListener = new IndexedClickListener(this, 2);
        this.onSendClickListener = new IndexedClickListener(this, 6);
        this.onMediaClickListener = new IndexedClickListener(this, 7);
        this.onSlashClickListener = new IndexedClickListener(this, 3);
        this.onScrollDownClickListener = new IndexedClickListener(this, 4);
        // Sets the full-invalidation bit, so the first executeBindings computes and writes every
        // value and installs the listeners.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x800 rather than ORing into them. Every mask tested in
     * executeBindings includes 0x800, so one pass recomputes everything. The reply include is
     * invalidated too, because its bindings are run from this one.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x800L;
        }
        replyBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while any own bit is set or while the reply include still has work, so
     * a caller waiting for settled views also waits for the include.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (replyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id to the matching setter; the ids are the same ones each
     * setter passes to notifyPropertyChanged. Returns false for any other id, so the caller knows
     * this binding has no such variable. A value of the wrong type for a known id fails with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setUser((ProfileModel) variable);
        }
        else if (23 == variableId) {
            setSettings((ConversationViewModel) variable);
        }
        else if (3 == variableId) {
            setChatInfo((ChatActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the user, marks bit 0x100, notifies observers of this binding and schedules a bind;
     * the views change later, in executeBindings, not here. Bit 0x100 is part of masks 0x900 and
     * 0xb04, which read the user.
     */
    @Override
    public void setUser(ProfileModel User) {
        this.user = User;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Bit 0x200 is in the masks that re-fetch observables from settings, so a new view model is
     * picked up on the next pass. The input-empty, send-visible and bot-form observables are
     * fetched only when their branch bits are also set.
     */
    @Override
    public void setSettings(ConversationViewModel Settings) {
        this.settings = Settings;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Bit 0x400 is tested only in mask 0xc00, which forwards chatInfo to the reply include;
     * onItemClick reads the field directly at click time.
     */
    @Override
    public void setChatInfo(ChatActions ChatInfo) {
        this.chatInfo = ChatInfo;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes; localFieldId is the slot given to
     * updateRegistration. Slots map to settings' getters as follows: 0 selected member, 1
     * isInputEmpty, 2 isBotFormVisible, 3 isSendVisible, 4 isEditing, 5 isAttachMenuOpen, 6 input
     * text, 7 selected message. Each slot sets bit 1 << slot, and returning true asks the
     * framework for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeChatRoom((ObservableField<ProfileModel>) object, fieldId);
            case 1:
                return onChangeIsMuted((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeIsBlocked((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeIsTyping((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeIsEditing((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeIsReplying((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeText((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeReply((ObservableField<Message>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole observable changed, which is what ObservableField.set and
     * ObservableBoolean.set report. Any other id is ignored, and false tells the framework no
     * rebind is needed. The same pattern repeats for slots 1 to 7 with bits 0x2 to 0x80.
     */
    private boolean onChangeChatRoom(ObservableField<ProfileModel> ChatRoom, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 carries the isInputEmpty observable; bit 0x2 is in mask 0xa12, which refreshes the
     * menu and back button visibility.
     */
    private boolean onChangeIsMuted(ObservableBoolean IsMuted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 carries isBotFormVisible; bit 0x4 is in mask 0xb04, which drives the footer path.
     */
    private boolean onChangeIsBlocked(ObservableBoolean IsBlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 carries isSendVisible; bit 0x8 is in mask 0xa18, which sets attachButton visibility.
     */
    private boolean onChangeIsTyping(ObservableBoolean IsTyping, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 carries isEditing; bit 0x10 is in both 0xa18 and 0xa12, since the editing state gates
     * the attach, menu and back buttons.
     */
    private boolean onChangeIsEditing(ObservableBoolean IsEditing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 carries isAttachMenuOpen; bit 0x20 refreshes the callButton icon through mask 0xa20.
     */
    private boolean onChangeIsReplying(ObservableBoolean IsReplying, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 carries the input text; bit 0x40 rewrites messageInput's text and gravity through
     * mask 0xa40.
     */
    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 carries the selected message; bit 0x80 passes it to the reply include through mask
     * 0xa80.
     */
    private boolean onChangeReply(ObservableField<Message> Reply, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the pending bits under the lock, so changes that arrive mid-pass set fresh
     * bits for the next pass instead of being lost. Values are computed in dependency order. After
     * each key boolean, a high bit records which side it took, and later blocks test those bits
     * before fetching dependent observables. Views are written only at the end, each guarded by
     * the mask of its inputs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables are read once into locals, so a setter running meanwhile cannot change them
        // mid-pass.
        ProfileModel user = this.user;
        ConversationViewModel settings = this.settings;
        ChatActions chatInfo = this.chatInfo;
        // 0xb04 covers full invalidation, settings, user and the bot-form slot, which are the
        // inputs of the footer path that starts with user.canWrite().
        long dirtyFlags0 = dirtyFlags & 0xb04L;
        boolean android = false;
        boolean blocked = false;
        long is0 = 0;
        String s = null;
        boolean bot = false;
        boolean botValue = false;
        ChatType type = null;
        ProfileModel ChatRoom = null;
        boolean show = false;
        boolean messaging = false;
        ObservableField<Message> reply = null;
        Message Reply = null;
        boolean notSubscribed = false;
        boolean botStarted = false;
        boolean botNotStarted = false;
        boolean showFooter = false;
        boolean sendLabelVisible = false;
        boolean subtitleVisible = false;
        boolean emptyVisible = false;

        ObservableBoolean inputEmpty = null;
        boolean inputEmpty1 = false;
        boolean hasInput = false;
        boolean flag = false;
        ObservableField<String> text = null;
        boolean isSendVisible = false;

        ObservableField<ProfileModel> Member = null;
        ObservableBoolean menuOpen = null;
        boolean menuOpen1 = false;
        ObservableBoolean visible = null;
        boolean muted = false, notEditing = false;

        Drawable icon = null;
        int textAlign = 0;
        String Text = null;
        if (dirtyFlags0 != 0) {
            // A null user counts as not writable. 0x80000000 (writable) later enables the bot-type
            // check for the footer; 0x40000000 records the other side.
            android = user != null ? user.canWrite() : false;
            if (dirtyFlags0 != 0) {
                if (android) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            // Only a user change or a full invalidation (0x900) re-reads the unread count, type
            // and blocked flag. With a null user these stay 0, null and false, so s is "0" and
            // show is false. Example: an unread count of 3 gives s = "3" and show = true.
            if ((dirtyFlags & 0x900L) != 0) {
                if (user != null) {
                    is0 = user.getUnreadCount();
                    type = user.type;
                    blocked = user.isBlocked();
                }
                s = String.valueOf(is0);
                show = is0 > 0;
                // A CHANNEL type sets 0x80000, which gates the isSubscribed read; a BOT type sets
                // 0x2000, which gates the started read. A null type is neither.
                messaging = type == ChatType.CHANNEL;
                bot = type == ChatType.BOT;
                if ((dirtyFlags & 0x900L) != 0) {
                    if (messaging) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x900L) != 0) {
                    if (bot) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
        }

        // 0xafb covers full invalidation, settings and every observable slot except 2; each nested
        // block below re-fetches one observable from settings and re-registers it.
        if ((dirtyFlags & 0xafbL) != 0) {

            if ((dirtyFlags & 0xa01L) != 0) {

                if (settings != null) {
                    Member = settings.getSelectedMemberLive();
                } else {
                    Member = null;
                }
                // Registering in slot 0 makes later changes of this field call onFieldChange with
                // slot 0; passing null, when settings is null, drops the previous registration.
                updateRegistration(0, Member);

                if (Member != null) {
                    ChatRoom = Member.get();
                }
            }
            // muted holds the isEditing value here. 0x200000 (editing) later enables the
            // isSendVisible read. 0x20000 and 0x20000000 (not editing) enable the isInputEmpty
            // read, while 0x10000 and 0x10000000 mark the editing side.
            if ((dirtyFlags & 0xa1aL) != 0) {

                if (settings != null) {
                    visible = settings.getIsEditing();
                } else {
                    visible = null;
                }
                updateRegistration(4, visible);

                if (visible != null) {
                    muted = visible.get();
                }
                if ((dirtyFlags & 0xa18L) != 0) {
                    if (muted) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xa12L) != 0) {
                    notEditing = !muted;

                    if ((dirtyFlags & 0xa12L) != 0) {
                        if (notEditing) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x20000000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x10000000L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0xa20L) != 0) {

                if (settings != null) {
                    menuOpen = settings.getIsAttachMenuOpen();
                } else {
                    menuOpen = null;
                }
                updateRegistration(5, menuOpen);

                if (menuOpen != null) {
                    menuOpen1 = menuOpen.get();
                }
                if ((dirtyFlags & 0xa20L) != 0) {
                    if (menuOpen1) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // Keyboard icon while the attach menu is open, faces icon while it is closed or
                // settings is null; 0x800000 and 0x400000 record which one, and the drawable is
                // applied to callButton at the end.
                icon = getDrawableFromResource(callButton, menuOpen1 ? R.drawable.ic_keyboard_black : R.drawable.ic_tag_faces_black);
            }
            if ((dirtyFlags & 0xa40L) != 0) {

                if (settings != null) {
                    text = settings.getInputText();
                } else {
                    text = null;
                }
                updateRegistration(6, text);

                if (text != null) {
                    Text = text.get();
                }
                // The RTL test only decides gravity; the text itself is written unchanged under
                // mask 0xa40. Bits 0x8000000 and 0x4000000 record the RTL and LTR sides.
                flag = AppUtils.startsWithRtl(Text);
                if ((dirtyFlags & 0xa40L) != 0) {
                    if (flag) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }

                // Gravity.RIGHT for right-to-left text, Gravity.LEFT otherwise
                textAlign = flag ? 5 : 3;
            }
            // The selected message may be null; it is still forwarded, so the reply include then
            // receives null.
            if ((dirtyFlags & 0xa80L) != 0) {

                if (settings != null) {
                    reply = settings.getSelectedMessageLive();
                } else {
                    reply = null;
                }
                updateRegistration(7, reply);

                if (reply != null) {
                    Reply = reply.get();
                }
            }
        }

        // Second stage, entered only when the first stage chose the channel, writable or bot side
        // (0x80082000).
        if ((dirtyFlags & 0x80082000L) != 0) {

            if ((dirtyFlags & 0x80000L) != 0) {

                // Read only for channels; a null user counts as not subscribed, so notSubscribed
                // becomes true.
                notSubscribed = !(user != null ? user.isSubscribed() : false);
            }
            if ((dirtyFlags & 0x80000000L) != 0) {
                // botValue is true for any type except BOT. For BOT the 0x4000 side is taken,
                // which re-reads started further down so that the footer can depend on it.
                ChatType chatType = user != null ? user.type : type;
                botValue = chatType != ChatType.BOT;
                if ((dirtyFlags & 0x80000000L) != 0) {
                    if (botValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2000L) != 0) {

                // For bot chats, the started flag is negated to drive sendLabel.
                botStarted = user != null ? user.started : false;
                botNotStarted = !botStarted;
            }
        }

        // Third stage, entered when the first stage found editing (0x200000) or not editing
        // (0x20000, 0x20000000).
        if ((dirtyFlags & 0x20220000L) != 0) {

            if ((dirtyFlags & 0x20020000L) != 0) {

                if (settings != null) {
                    inputEmpty = settings.getIsInputEmpty();
                } else {
                    inputEmpty = null;
                }
                // Slot 1 is registered only on the not-editing side; when this block is skipped,
                // the slot keeps its earlier registration.
                updateRegistration(1, inputEmpty);

                if (inputEmpty != null) {
                    inputEmpty1 = inputEmpty.get();
                }
                if ((dirtyFlags & 0x20000L) != 0) {
                    hasInput = !inputEmpty1;
                } else {
                    hasInput = false;
                }
            }
            // isSendVisible is fetched and registered in slot 3 only on the editing side.
            if ((dirtyFlags & 0x200000L) != 0) {

                if (settings != null) {
                    visible = settings.getIsSendVisible();
                } else {
                    visible = null;
                }
                updateRegistration(3, visible);

                if (visible != null) {
                    isSendVisible = visible.get();
                }
            }
        }
        // Example: a BOT user whose started is false gives sendLabelVisible true, and a CHANNEL
        // user who is not subscribed gives subtitleVisible true. Other types leave both false.
        if ((dirtyFlags & 0x900L) != 0) {

            sendLabelVisible = bot ? botNotStarted : false;
            subtitleVisible = messaging ? notSubscribed : false;
        }
        // While editing, both flags become false, which hides menuButton and backButton. When not
        // editing, empty input makes backButton visible and menuButton hidden, and typed text
        // gives the reverse.
        if ((dirtyFlags & 0xa12L) != 0) {

            hasInput = notEditing ? hasInput : false;
            inputEmpty1 = notEditing ? inputEmpty1 : false;

        } else {
            hasInput = false;
            inputEmpty1 = false;
        }
        // While not editing, attachButton is passed false; while editing, it follows
        // isSendVisible.
        if ((dirtyFlags & 0xa18L) == 0 || !muted) {

            isSendVisible = false;

        }
        // On the bot side (0x4000), started is read again so a started bot can still show the
        // footer.
        if ((dirtyFlags & 0x4000L) != 0 && user != null) {

            botStarted = user.started;
        }
        // Footer rule: any non-bot type shows the footer, and a bot shows it only once started.
        // The next block also requires the user to be writable.
        if ((dirtyFlags & 0x80000000L) != 0) {

            showFooter = botValue ? true : botStarted;

        }
        // Example: a writable channel gives showFooter true and sets 0x2000000. A null user, or a
        // writable BOT not yet started, gives false and sets 0x1000000.
        if ((dirtyFlags & 0xb04L) != 0) {

            showFooter = android ? showFooter : false;

            if ((dirtyFlags & 0xb04L) != 0) {
                if (showFooter) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            showFooter = false;
        }
        // The bot-form observable is fetched and registered in slot 2 only while the footer is
        // shown. emptyVisible is its negation, so a hidden or missing form gives true.
        if ((dirtyFlags & 0x2000000L) != 0) {

            if (settings != null) {
                visible = settings.getIsBotFormVisible();
            } else {
                visible = null;
            }
            updateRegistration(2, visible);

            emptyVisible = !(visible != null ? visible.get() : false);

        }
        // A hidden footer hides emptyLayout whatever the form observable says.
        if ((dirtyFlags & 0xb04L) == 0 || !showFooter) {

            emptyVisible = false;

        }
        // Runs after the text changed or on a full invalidation; the gravity is set before the
        // text.
        if ((dirtyFlags & 0xa40L) != 0) {

            messageInput.setGravity(textAlign);
            TextViewBindingAdapter.setText(messageInput, Text);
        }
        // Listeners and the text watcher are installed only on a full invalidation, which the
        // constructor triggers through invalidateAll; later passes leave them in place.
        if ((dirtyFlags & 0x800L) != 0) {

            TextViewBindingAdapter.setTextWatcher(messageInput, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null, textListener);
            this.attachButton.setOnClickListener(onSendClickListener);
            this.headerLayout.setOnClickListener(onAttachClickListener);
            this.menuButton.setOnClickListener(onEmojiClickListener);
            this.subtitleView.setOnClickListener(onMenuClickListener);
            this.backButton.setOnClickListener(onScrollDownClickListener);
            this.sendLabel.setOnClickListener(onSlashClickListener);
            this.callButton.setOnClickListener(onMediaClickListener);
        }
        if ((dirtyFlags & 0xa18L) != 0) {

            ViewBindings.setVisibleOrGone(attachButton, isSendVisible);
        }
        // Header views from the user: titleView shows the unread count and is visible only when
        // the count is above zero, and replyPreviewText visibility follows the blocked flag.
        if ((dirtyFlags & 0x900L) != 0) {

            TextViewBindingAdapter.setText(titleView, s);
            ViewBindings.setVisibleOrGone(titleView, show);
            ViewBindings.setVisibleOrGone(subtitleView, subtitleVisible);
            ViewBindings.setVisibleOrGone(replyPreviewText, blocked);
            ViewBindings.setVisibleOrGone(sendLabel, sendLabelVisible);
        }
        if ((dirtyFlags & 0xa12L) != 0) {

            ViewBindings.setVisibleOrGone(menuButton, hasInput);
            ViewBindings.setVisibleOrGone(backButton, inputEmpty1);
        }
        // Passes chatInfo to the reply include when chatInfo changes or on a full invalidation.
        if ((dirtyFlags & 0xc00L) != 0) {

            replyBinding.setChatActions(chatInfo);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            replyBinding.setChatMessage(Reply);
        }
        // The selected member goes to the include as its user profile.
        if ((dirtyFlags & 0xa01L) != 0) {

            replyBinding.setUserProfile(ChatRoom);
        }
        if ((dirtyFlags & 0xb04L) != 0) {

            ViewBindings.setVisibleOrGone(emptyLayout, emptyVisible);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            ViewBindings.setButtonImageDrawable(callButton, icon);
        }
        // Runs the include's pending bindings after its variables were set above, so it binds in
        // the same pass.
        executeBindingsOn(replyBinding);
    }

    /**
     * Receives the id each IndexedClickListener was built with and forwards to the matching
     * chatInfo method. Every case checks chatInfo for null, so clicks before setChatInfo do
     * nothing, and ids outside 1 to 7 match no case and are ignored.
     */
    @Override
    public final void onItemClick(int sourceId, View Emoji) {

        boolean is = false;
        switch (sourceId) {
            case 1: {

                is = chatInfo != null;
                if (is) {

                    chatInfo.onHeaderClick();
                }
                break;
            }
            case 2: {

                boolean is1 = chatInfo != null;
                if (is1) {

                    chatInfo.onSubtitleClick();
                }
                break;
            }
            case 3: {

                boolean is2 = chatInfo != null;
                if (is2) {

                    chatInfo.onSendLabelClick();
                }
                break;
            }
            case 4: {

                boolean is3 = chatInfo != null;
                if (is3) {

                    chatInfo.onBackClick();
                }
                break;
            }
            case 5: {

                is = chatInfo != null;
                if (is) {

                    chatInfo.onMenuClick();
                }
                break;
            }
            case 6: {

                is = chatInfo != null;
                if (is) {

                    chatInfo.onAttachClick();
                }
                break;
            }
            case 7:

                is = chatInfo != null;
                if (is) {

                    chatInfo.onCallClick();
                }
                break;
        }
    }
}
