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

   /**
    * Arguments are matched by position. The flip container comes first and the top frame and
    * divider come last, which differs from the field declaration order, so callers must follow
    * this signature.
    */
   public TransChatBinding(Object component, View root, LinearLayout flipContainer, AppCompatImageView btnBack, AppCompatImageView btnClearHistory, AppCompatImageView btnCopy, LinearLayout layoutInput, RecyclerView rvChat, AppCompatTextView tvReplyContent, AppCompatTextView tvReplyName, AppCompatTextView tvReplyTime, TextView tvMsgLeft, TextView tvMsgRight, FrameLayout container, FrameLayout layoutTop, View viewVerticalDivider) {
      super(component, root, 4);
      this.flipContainer = flipContainer;
      this.btnBack = btnBack;
      this.btnClearHistory = btnClearHistory;
      this.btnCopy = btnCopy;
      this.layoutInput = layoutInput;
      this.rvChat = rvChat;
      this.tvReplyContent = tvReplyContent;
      this.tvReplyName = tvReplyName;
      this.tvReplyTime = tvReplyTime;
      this.tvMsgLeft = tvMsgLeft;
      this.tvMsgRight = tvMsgRight;
      this.container = container;
      this.layoutTop = layoutTop;
      this.viewVerticalDivider = viewVerticalDivider;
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

    /** The btnBack, under the name the screens use. */
    public AppCompatImageView getIvSetting() {
        return btnBack;
    }
}
