/*
 * Inflates the news card item layout and gathers its image and two text views into a binding,
 * after checking that six child views exist. The two cards and the content layout are checked for
 * presence but not kept. Any missing view aborts with a NullPointerException naming that view's
 * resource. The three-argument inflate adds optional attachment to the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.tools.web.hi.browser.R;
import viewbinding.BindingRoot;

public final class CardItemBinding implements BindingRoot {

    @NonNull
    public final FrameLayout mRoot;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Only stores the references; the presence checks happen in inflate.
     */
    public CardItemBinding(@NonNull FrameLayout root, @NonNull ShapeableImageView imageView,
                           @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.mRoot = root;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root;
        int id;
        // Inflated with attachToRoot false, so parent only provides layout params; the
        // three-argument overload attaches the view afterwards.
        root = inflater.inflate(R.layout.item_news_card, parent, false);
        // id is updated before each lookup, so when a lookup returns null it still names the view
        // that failed, and the error at the end reports that view.
        id = 2131362639;

        // The nested checks stop at the first missing view; for example, if card2 is absent, id
        // stays R.id.card2 and the message names that resource.
        CardView card = (CardView) ViewBindings.findChildViewById(root, id);
        if (card != null) {
            id = R.id.card2;
            card = (CardView) ViewBindings.findChildViewById(root, id);
            if (card != null) {
                id = R.id.cameraIcon;
                ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                if (imageView != null) {
                    id = R.id.bottomActionsLayout;
                    LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (content != null) {
                        id = 2131364093;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
                        if (titleText != null) {
                            id = 2131364284;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
                            if (subtitleText != null) {
                                // The cast throws ClassCastException if the layout root is not a
                                // FrameLayout.
                                return new CardItemBinding((FrameLayout) root, imageView, titleText, subtitleText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id is not a known resource.
        String resourceName = root.getResources().getResourceName(id);
        String missingId = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(missingId);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.mRoot;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        CardItemBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
