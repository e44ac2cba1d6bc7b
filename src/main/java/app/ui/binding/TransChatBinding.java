package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.ui.translate.TransChatVM;

/**
 * Holds the translation chat views. The constructor never sets mViewModel, so it stays null until
 * assigned.
 */
public abstract class TransChatBinding extends ViewDataBinding {
   public final AppCompatImageView btnBack;
   public final AppCompatImageView btnClearHistory;
   public final AppCompatImageView btnCopy;
   public final FrameLayout container;
   public final LinearLayout flipContainer;
   public final LinearLayout layoutInput;
   public final FrameLayout layoutTop;
   public final RecyclerView rvChat;
   public final TextView tvMsgLeft;
   public final TextView tvMsgRight;
   public final AppCompatTextView tvReplyContent;
   public final AppCompatTextView tvReplyName;
   public final AppCompatTextView tvReplyTime;
   public final View viewVerticalDivider;
   public TransChatVM mViewModel;

   /** The flipContainer view, under the name TranslateChatBinding uses. */
   public final LinearLayout headerBar;

   /** The btnBack view, under the name TranslateChatBinding uses. */
   public final AppCompatImageView backButton;

   /** The btnClearHistory view, under the name TranslateChatBinding uses. */
   public final AppCompatImageView clearButton;

   /** The btnCopy view, under the name TranslateChatBinding uses. */
   public final AppCompatImageView copyButton;

   /** The layoutInput view, under the name TranslateChatBinding uses. */
   public final LinearLayout inputBar;

   /** The rvChat view, under the name TranslateChatBinding uses. */
   public final RecyclerView messageList;

   /** The tvReplyContent view, under the name TranslateChatBinding uses. */
   public final AppCompatTextView titleView;

   /** The tvReplyName view, under the name TranslateChatBinding uses. */
   public final AppCompatTextView subtitleView;

   /** The tvReplyTime view, under the name TranslateChatBinding uses. */
   public final AppCompatTextView timeView;

   /** The tvMsgLeft view, under the name TranslateChatBinding uses. */
   public final TextView nameView;

   /** The tvMsgRight view, under the name TranslateChatBinding uses. */
   public final TextView statusView;

   /** The container view, under the name TranslateChatBinding uses. */
   public final FrameLayout leftPanel;

   /** The layoutTop view, under the name TranslateChatBinding uses. */
   public final FrameLayout rightPanel;

   /**
    * Arguments are matched by position. The flip container comes first and the top frame and
    * divider come last, which differs from the field declaration order, so callers must follow
    * this signature.
    */
   public TransChatBinding(Object component, View root, LinearLayout flipContainer, AppCompatImageView btnBack, AppCompatImageView btnClearHistory, AppCompatImageView btnCopy, LinearLayout layoutInput, RecyclerView rvChat, AppCompatTextView tvReplyContent, AppCompatTextView tvReplyName, AppCompatTextView tvReplyTime, TextView tvMsgLeft, TextView tvMsgRight, FrameLayout container, FrameLayout layoutTop, View viewVerticalDivider) {
      super(component, root, 4);
      this.flipContainer = flipContainer;
      this.headerBar = flipContainer;
      this.btnBack = btnBack;
      this.backButton = btnBack;
      this.btnClearHistory = btnClearHistory;
      this.clearButton = btnClearHistory;
      this.btnCopy = btnCopy;
      this.copyButton = btnCopy;
      this.layoutInput = layoutInput;
      this.inputBar = layoutInput;
      this.rvChat = rvChat;
      this.messageList = rvChat;
      this.tvReplyContent = tvReplyContent;
      this.titleView = tvReplyContent;
      this.tvReplyName = tvReplyName;
      this.subtitleView = tvReplyName;
      this.tvReplyTime = tvReplyTime;
      this.timeView = tvReplyTime;
      this.tvMsgLeft = tvMsgLeft;
      this.nameView = tvMsgLeft;
      this.tvMsgRight = tvMsgRight;
      this.statusView = tvMsgRight;
      this.container = container;
      this.leftPanel = container;
      this.layoutTop = layoutTop;
      this.rightPanel = layoutTop;
      this.viewVerticalDivider = viewVerticalDivider;
   }

   /** The rvChat view, under the name TransChatCallback uses. */
   public RecyclerView getRvList() {
      return rvChat;
   }

   public static TransChatBinding inflate(LayoutInflater inflater) {
      return DataBindingUtil.inflate(inflater, R.layout.layout_trans_chat_list, null, false);
   }

    /** The banner slot of the layout, looked up by its id. */
    public android.widget.FrameLayout getFlBanner() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.fl_banner);
    }

    /** The banner divider line of the layout, looked up by its id. */
    public android.view.View getVBannerLine() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.v_banner_line);
    }

    /**
     * The speech-settings button: the untagged image view of activity_trans_chat's table
     * (0x7f0a058e, slot 5 of ActivityTransChatBindingImpl), present in this layout too. btnBack is the
     * swap-languages button (action 6).
     */
    public AppCompatImageView getIvSetting() {
        return getRoot().findViewById(R.id.first_start_ai_search_icon);
    }
}
