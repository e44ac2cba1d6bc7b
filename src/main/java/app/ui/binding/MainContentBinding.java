/*
 * Binds the home content layout. Its views are mapped into a seven-slot array, and slot 1, the
 * five-tab bar, is turned into a MainContentViews holder by looking up fifteen child views (icon,
 * container and label for each tab). The holder and the other slots go to the base binding.
 * Variable 1 is accepted as a MainViewModel but not kept, and executeBindings only clears the
 * dirty flags, so no view is filled from data here.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.tools.web.hi.browser.R;

import com.tools.web.hi.browser.ui.home.MainViewModel;

public final class MainContentBinding extends HomeBaseBinding {

    /**
     * Maps the six view IDs to slots 1 to 6 of the array that the private constructor reads.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        MainContentBinding.VIEW_IDS.put(2131362412, 1);
        MainContentBinding.VIEW_IDS.put(2131364393, 2);
        MainContentBinding.VIEW_IDS.put(2131363906, 3);
        MainContentBinding.VIEW_IDS.put(2131364332, 4);
        MainContentBinding.VIEW_IDS.put(2131362789, 5);
        MainContentBinding.VIEW_IDS.put(2131362668, 6);
    }

    public long mDirtyFlags;

    public MainContentBinding(@NonNull final View view) {
        // mapBindings walks the view tree and fills seven slots: slot 0 plus the six listed in
        // VIEW_IDS.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, MainContentBinding.VIEW_IDS));
    }

    private MainContentBinding(@NonNull final View view, @NonNull final Object[] array) {
        // Slot 1 becomes a MainContentViews holder before the base sees it; the other slots are
        // cast to their view types and passed as they are.
        super(null, view, MainContentBinding.bindContentViews(array[1]), (ConstraintLayout) array[0], (View) array[6], (RelativeLayout) array[5], (FrameLayout) array[3], (View) array[4], (FrameLayout) array[2]);
        this.mDirtyFlags = -1L;
        this.contentLayout.setTag(null);
        // Stores the binding on the root view under the tag ID passed here, so it can be recovered
        // from the view.
        view.setTag(2131362644, (Object) this);
        this.invalidateAll();
    }

    /**
     * Returns null when slot 1 is null; otherwise all fifteen child views must be found or the
     * method throws.
     */
    private static MainContentViews bindContentViews(@Nullable final Object o) {
        if (o != null) {
            final View view = (View) o;
            // n holds the ID to report if a lookup fails, so the exception names the view that
            // stopped the chain.
            int n;
            final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_ai);
            if (appCompatImageView != null) {
                // Each success assigns n before the next nested lookup, so the first null lookup
                // leaves n as the ID last assigned, and that ID is reported.
                n = 2131363137;
                final AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_file);
                if (appCompatImageView2 != null) {
                    n = 2131363150;
                    final AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_home);
                    if (appCompatImageView3 != null) {
                        n = 2131363177;
                        final AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_me);
                        if (appCompatImageView4 != null) {
                            n = 2131363219;
                            final AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_short);
                            if (appCompatImageView5 != null) {
                                n = 2131363277;
                                final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_ai);
                                if (linearLayout != null) {
                                    n = 2131363309;
                                    final LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_file);
                                    if (linearLayout2 != null) {
                                        n = 2131363316;
                                        final LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_home);
                                        if (linearLayout3 != null) {
                                            n = 2131363336;
                                            final LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_me);
                                            if (linearLayout4 != null) {
                                                n = 2131363369;
                                                final LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_short);
                                                if (linearLayout5 != null) {
                                                    n = 2131364076;
                                                    final TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ai);
                                                    if (textView != null) {
                                                        n = 2131364133;
                                                        final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_file);
                                                        if (textView2 != null) {
                                                            n = 2131364151;
                                                            final TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_home);
                                                            if (textView3 != null) {
                                                                n = 2131364179;
                                                                final TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_me);
                                                                if (textView4 != null) {
                                                                    n = 2131364250;
                                                                    final TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_short);
                                                                    if (textView5 != null) {
                                                                        // The slot view itself is cast to LinearLayout as
                                                                        // the holder's root; a root of another type throws
                                                                        // ClassCastException.
                                                                        return new MainContentViews((LinearLayout)view, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, textView, textView2, textView3, textView4, textView5);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else {
                // This branch covers only a missing first icon; it sets n before the shared throw
                // below.
                n = 2131363092;
            }
            // Every failed lookup falls through to here; getResourceName turns the numeric ID into
            // its resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        }
        return null;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variable feeds any view, so executing only resets the flags.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until the next
            // executeBindings clears it.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // ID 1 is cast to MainViewModel, which throws for another type, and is then dropped; other
        // IDs return false so the caller can try another binding.
        if (1 == n) {
            final MainViewModel model = (MainViewModel) o;
            return true;
        }
        return false;
    }
}
