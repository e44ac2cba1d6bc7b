/*
 * Holds typed references to the views of the AI chat screen, which a generated subclass fills in
 * through the constructor, plus a view model slot. inflate() builds the whole binding from the
 * activity_ai_chat layout via DataBindingUtil, which returns the generated subclass for that
 * layout. The banner views are not stored in fields. Their two getters search the root view tree
 * on each call, so they work only after inflation and return null if the layout has no view with
 * that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.ui.ai.AiChatVM;

public abstract class AiChatBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    public final AppCompatImageView attachBtn;
    public final LinearLayout bottomBar;
    public final AppCompatImageView emojiBtn;
    public final EditText inputText;
    public final AppCompatImageView micBtn;
    public final RecyclerView messageList;
    public final TextView placeholder;
    public final FrameLayout sendWrapper;
    public final AppCompatTextView sendBtn;
    public final View separator;

    public AiChatVM viewModel;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Arguments arrive in a different order from the field declarations: the EditText comes first
     * and the plain View comes last, so a caller must pass them in exactly this sequence.
     */
    public AiChatBinding(Object obj, View view, EditText editText, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, AppCompatTextView appCompatTextView, View view2) {
        // The 6 reserves six observable-field slots in the base class for the subclass to track.
        super(obj, view, 6);
        this.inputText = editText;
        this.sendWrapper = frameLayout;
        this.attachBtn = appCompatImageView;
        this.emojiBtn = appCompatImageView2;
        this.micBtn = appCompatImageView3;
        this.bottomBar = linearLayout;
        this.messageList = recyclerView;
        this.placeholder = textView;
        this.sendBtn = appCompatTextView;
        this.separator = view2;
    }

    public static AiChatBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_ai_chat, null, false);
    }

    /** The banner slot of the layout, looked up by its id. */
    public android.widget.FrameLayout getFlBanner() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.fl_banner);
    }

    /** The banner divider line of the layout, looked up by its id. */
    public android.view.View getVBannerLine() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.v_banner_line);
    }
}
