/*
 * Holds the views of a card row whose layouts use different widget classes. Each of the five
 * constructors takes its views in its own order and types and stores them in the same seven final
 * fields, plus extra. Each constructor then calls aliasViews, which copies those references into
 * the public alias fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardItemBinding2 extends androidx.databinding.ViewDataBinding {
    /**
     * Typed as View, like card, content, detail and footer, so each constructor can store a
     * different widget class here. For example, the first constructor stores a FrameLayout and the
     * second a LinearLayout.
     */
    public final View frame;
    public final View card;
    public final AppCompatImageView image;
    public final View content;
    public final TextView label;
    public final View detail;
    public final View footer;
    /**
     * Not final, because only the all-LinearLayout constructor passes it. aliasViews fills it with
     * footer when it is still null.
     */
    public Object extra;

    /*
     * The same views under the names the card bindings read (TodayItemBinding, ShareCardBinding,
     * PdfListBinding, BookmarkItemBinding); every constructor sets them from the fields above.
     */
    public View frameRoot;
    public View cardRoot;
    /**
     * icon and selectIcon both hold the image reference. moreIcon holds content and iconView holds
     * frame.
     */
    public AppCompatImageView icon;
    public View container;
    public TextView title;
    public View subtitle;
    public View selectIcon;
    public View moreIcon;
    public View iconView;

    /** The row's model, which the card bindings keep here. */
    public Object extraHolder;

    public CardItemBinding2(Object bindingComponent, View root, FrameLayout frame, CardView card,
            ShapeableImageView image, LinearLayout content, TextView label, TextView detail, TextView footer) {
        // The third argument is the count of observable local fields given to ViewDataBinding. It
        // is 3 here and in the second and fourth constructors, 6 in the RelativeLayout one and 0
        // in the all-LinearLayout one.
        super(bindingComponent, root, 3);
        this.frame = frame;
        this.card = card;
        this.image = image;
        this.content = content;
        this.label = label;
        this.detail = detail;
        this.footer = footer;
        // Must run after the final fields are assigned, because it copies them; called earlier,
        // every alias would be null.
        aliasViews();
    }

    public CardItemBinding2(Object bindingComponent, View root, AppCompatImageView image, View card,
            LinearLayout content, LinearLayout frame, LottieAnimationView detail, TextView label,
            AppCompatTextView footer) {
        super(bindingComponent, root, 3);
        this.image = image;
        this.card = card;
        this.content = content;
        this.frame = frame;
        this.detail = detail;
        this.label = label;
        this.footer = footer;
        aliasViews();
    }

    public CardItemBinding2(Object bindingComponent, View root, AppCompatImageView image, AppCompatImageView content,
            AppCompatImageView frame, RelativeLayout card, TextView label, TextView detail, View footer) {
        super(bindingComponent, root, 6);
        this.image = image;
        this.content = content;
        this.frame = frame;
        this.card = card;
        this.label = label;
        this.detail = detail;
        this.footer = footer;
        aliasViews();
    }

    public CardItemBinding2(Object bindingComponent, View root, AppCompatImageView content, ShapeableImageView image,
            AppCompatImageView frame, TextView label, TextView card, TextView detail, View footer) {
        super(bindingComponent, root, 3);
        this.content = content;
        this.image = image;
        this.frame = frame;
        this.label = label;
        this.card = card;
        this.detail = detail;
        this.footer = footer;
        aliasViews();
    }

    public CardItemBinding2(Object bindingComponent, View root, ShapeableImageView image, LinearLayout content,
            LinearLayout frame, LinearLayout card, LinearLayout detail, LinearLayout footer, LinearLayout extra,
            TextView label) {
        // No observable local fields. This is the only constructor that sets extra, so aliasViews
        // keeps that value unless null is passed.
        super(bindingComponent, root, 0);
        this.image = image;
        this.content = content;
        this.frame = frame;
        this.card = card;
        this.detail = detail;
        this.footer = footer;
        this.extra = extra;
        this.label = label;
        aliasViews();
    }

    /**
     * The aliases share references with the final fields. Reassigning an alias later does not
     * change the matching final field, and the reverse cannot happen because the finals never
     * change.
     */
    private void aliasViews() {
        frameRoot = frame;
        cardRoot = card;
        icon = image;
        container = content;
        title = label;
        subtitle = detail;
        selectIcon = image;
        moreIcon = content;
        iconView = frame;
        // The constructors without a view of that name keep their footer under extra.
        if (extra == null) {
            extra = footer;
        }
    }
}
