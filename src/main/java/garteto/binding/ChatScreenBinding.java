/*
 * Abstract data-binding base for a chat screen. It exposes sixteen views of the inflated layout as
 * public final fields, so screen code can reach them directly. It also declares three bound
 * variables whose setters are abstract. A subclass must pass the layout's views to the
 * constructor, and each variable reaches the views only through the setter the subclass
 * implements.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.bato.common.ui.BatoEmojiEditText;
import im.bato.common.ui.BatoTextView;
import garteto.messages.ChatActions;
import garteto.messages.ConversationViewModel;
import garteto.model.ProfileModel;

public abstract class ChatScreenBinding extends ViewDataBinding {

  // views
  public final BatoEmojiEditText messageInput;
  public final RecyclerView messageList;
  public final AppCompatImageButton attachButton;
  public final BatoTextView titleView;
  public final LinearLayout headerLayout;
  public final FloatingActionButton fab;
  public final AppCompatImageButton menuButton;
  public final BatoTextView subtitleView;
  public final LinearLayout bodyLayout;
  public final ProgressBar progressBar;
  public final LinearLayout emptyLayout;
  public final RelativeLayout toolbarLayout;
  public final AppCompatImageButton backButton;
  public final RelativeLayout inputLayout;
  public final BatoTextView sendLabel;
  public final AppCompatImageButton callButton;

  // variables
  protected ChatActions chatInfo;
  protected ConversationViewModel settings;
  protected ProfileModel user;

  /**
   * Each view is stored once in a final field, so a binding never re-points at another view.
   * Arguments are matched by position: two views of the same type passed in the wrong order would
   * compile and land under each other's names. ViewDataBinding sizes its table of observed local
   * fields from localFieldCount.
   */
  protected ChatScreenBinding(Object bindingComponent, View root, int localFieldCount,
                              BatoEmojiEditText messageInput, RecyclerView messageList,
                              AppCompatImageButton attachButton,
                              BatoTextView titleView, LinearLayout headerLayout,
                              FloatingActionButton fab, AppCompatImageButton menuButton,
                              BatoTextView subtitleView,
                              LinearLayout bodyLayout, ProgressBar progressBar,
                              LinearLayout emptyLayout,
                              RelativeLayout toolbarLayout,
                              AppCompatImageButton backButton, RelativeLayout inputLayout,
                              BatoTextView sendLabel,
                              AppCompatImageButton callButton) {
    super(bindingComponent, root, localFieldCount);
    this.messageInput = messageInput;
    this.messageList = messageList;
    this.attachButton = attachButton;
    this.titleView = titleView;
    this.headerLayout = headerLayout;
    this.fab = fab;
    this.menuButton = menuButton;
    this.subtitleView = subtitleView;
    this.bodyLayout = bodyLayout;
    this.progressBar = progressBar;
    this.emptyLayout = emptyLayout;
    this.toolbarLayout = toolbarLayout;
    this.backButton = backButton;
    this.inputLayout = inputLayout;
    this.sendLabel = sendLabel;
    this.callButton = callButton;
  }

  /**
   * These setters are abstract, so how a value reaches the views is up to the subclass. The
   * protected fields above are where the values can be kept; this class never reads them.
   */
  public abstract void setSettings(ConversationViewModel settings);
  public abstract void setChatInfo(ChatActions chatInfo);
  public abstract void setUser(ProfileModel user);

}
