/*
 * Binds a ShortVideoItemModel to a share card: a cover image with a placeholder, a heading, two
 * debounced click targets, a Lottie view driven by two Boolean live values, and a count text. Bits
 * in mDirtyFlags record what changed. Bits 1, 2 and 4 are the three observed live values, 8 is the
 * model variable and 16 is a full invalidate. onFieldChange and setVariable only set bits and
 * schedule a rebind. executeBindings later reads and clears the bits and rewrites only the views
 * whose mask matches.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import app.anim.AnimBindings;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.common.bind.SingleLiveEvent;
import app.core2.News;
import app.shortvideo.ui.ShortVideoItemModel;
import com.tools.web.hi.browser.R;
import image.ImageBindingAdapters;
import app.binding.TextBindingAdapters;

public final class ShareCardBinding extends CardItemBinding2 {
    /**
     * Views that have an ID but no binding expression, mapped to their slot in the array that
     * mapBindings builds.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Outside the constructor it is read and written only inside synchronized (this); zero means
     * no view needs rewriting.
     */
    public long mDirtyFlags;
    /**
     * The root CardView, kept here because it is not one of the views handed to the parent class;
     * it carries the video click.
     */
    public final CardView mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 7 of the 8-slot array is passed to the parent and later cast to LinearLayout as
        // frameRoot.
        sparseIntArray.put(R.id.image, 7);
    }

    public ShareCardBinding(View root) {
        // mapBindings walks root and fills an 8-entry array, one entry per bound or ID-bearing
        // view, in the slot order that the private constructor unpacks.
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private ShareCardBinding(View root, Object[] bindings) {
        // The parent receives views by slot index and each is cast here, so a slot holding a
        // different view type throws ClassCastException.
        super(null, root, (AppCompatImageView) bindings[1], (View) bindings[4], (LinearLayout) bindings[7], (LinearLayout) bindings[3], (LottieAnimationView) bindings[5], (TextView) bindings[2], (AppCompatTextView) bindings[6]);
        // The -1 is temporary, because invalidateAll at the end replaces it with 16.
        this.mDirtyFlags = -1L;
        ((CardItemBinding2) this).icon.setTag(null);
        ((CardItemBinding2) this).cardRoot.setTag(null);
        ((LinearLayout) ((CardItemBinding2) this).frameRoot).setTag(null);
        ((LottieAnimationView) ((CardItemBinding2) this).subtitle).setTag(null);
        CardView cardView = (CardView) bindings[0];
        this.mboundView0 = cardView;
        cardView.setTag(null);
        ((CardItemBinding2) this).title.setTag(null);
        ((AppCompatTextView) ((CardItemBinding2) this).extra).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first executeBindings fills every view, even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only a full invalidate sets bit 16, and masks 24, 25, 27, 28 and 31 all include it,
            // so every view block runs on the next pass.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Field ids match the registrations in executeBindings: 0 is getLikeCountLive, 1 is
        // getLikedState and 2 is getCountText.
        if (localFieldId == 0) {
            NullableLiveData<Boolean> nullableLiveData = (NullableLiveData) obj;
            // Only a change reported with id 0 counts; any other id returns false and leaves the
            // flags unchanged.
            if (i != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            // Returning true tells the framework the binding is stale, so it schedules a rebind.
            return true;
        }
        if (localFieldId == 1) {
            SingleLiveEvent<Boolean> singleLiveEvent = (SingleLiveEvent) obj;
            if (i != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        if (localFieldId != 2) {
            return false;
        }
        NullableLiveData<String> nullableLiveData2 = (NullableLiveData) obj;
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted, and the value is cast to ShortVideoItemModel, so another
        // type throws ClassCastException.
        if (1 != variableId) {
            return false;
        }
        ((CardItemBinding2) this).extraHolder = (ShortVideoItemModel) variable;
        synchronized (this) {
            // Bit 8 alone reruns the model-level block and re-registers all three live values,
            // since masks 24, 25, 27 and 28 each include 8.
            this.mDirtyFlags |= 8;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Clearing while still holding the lock means a change that arrives mid-run sets fresh
            // bits for the next pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        // May be null; every getter below is guarded, and null yields null or false, which then
        // clears the views.
        ShortVideoItemModel shortVideoItemModel = (ShortVideoItemModel) ((CardItemBinding2) this).extraHolder;
        ActionAdapter actionAdapter2;
        ActionAdapter actionAdapter;
        String newsHeading;
        Boolean likeCount;
        Boolean liked;
        String extraText;
        boolean showAnimation;
        String imagePath;
        boolean showCardRoot;
        // Example: if only likedState changed, j is 2. This test passes, 144 fails, 168 passes
        // since 2 & 27 is 2, 186 fails, and only updateAnimation at 237 is applied.
        if ((31 & j) != 0) {
            if ((j & 24) != 0) {
                News news;
                if (shortVideoItemModel != null) {
                    news = shortVideoItemModel.getEntity();
                    // getCommandVideo feeds the whole-card click and getActionLike feeds the
                    // frameRoot click below.
                    actionAdapter2 = shortVideoItemModel.getCommandVideo();
                    actionAdapter = shortVideoItemModel.getActionLike();
                } else {
                    news = null;
                    actionAdapter2 = null;
                    actionAdapter = null;
                }
                if (news != null) {
                    imagePath = news.getImagePath();
                    newsHeading = news.getNewsHeading();
                } else {
                    newsHeading = null;
                    imagePath = null;
                }
            } else {
                actionAdapter2 = null;
                actionAdapter = null;
                newsHeading = null;
                imagePath = null;
            }
            if ((j & 27) != 0) {
                NullableLiveData<Boolean> likeCountLive;
                NullableLiveData<Boolean> likedState;
                if (shortVideoItemModel != null) {
                    likeCountLive = shortVideoItemModel.getLikeCountLive();
                    likedState = shortVideoItemModel.getLikedState();
                } else {
                    likeCountLive = null;
                    likedState = null;
                }
                // Re-registering on every pass moves the observer to the current model's live
                // data; passing null drops the old observer.
                updateLiveDataRegistration(0, likeCountLive);
                updateLiveDataRegistration(1, likedState);
                if (likeCountLive != null) {
                    likeCount = (Boolean) likeCountLive.getValue();
                } else {
                    likeCount = null;
                }
                // Both values are read even when only one changed, because updateAnimation at 237
                // takes both.
                liked = likedState != null ? (Boolean) likedState.getValue() : null;
                if ((j & 25) != 0) {
                    // Example: a null or false value gives showAnimation false and showCardRoot
                    // true, and TRUE flips both, so cardRoot and subtitle always get opposite
                    // flags.
                    showAnimation = ViewDataBinding.safeUnbox(likeCount);
                    showCardRoot = ViewDataBinding.safeUnbox(!showAnimation);
                } else {
                    showAnimation = false;
                    showCardRoot = false;
                }
            } else {
                likeCount = null;
                liked = null;
                showAnimation = false;
                showCardRoot = false;
            }
            if ((j & 28) != 0) {
                NullableLiveData<String> extraTextLive;
                if (shortVideoItemModel != null) {
                    extraTextLive = shortVideoItemModel.getCountText();
                } else {
                    extraTextLive = null;
                }
                // Registered as field 2, whose changes set bit 4.
                updateLiveDataRegistration(2, extraTextLive);
                if (extraTextLive != null) {
                    extraText = (String) extraTextLive.getValue();
                } else {
                    extraText = null;
                }
            } else {
                extraText = null;
            }
        } else {
            extraText = null;
            newsHeading = null;
            showAnimation = false;
            likeCount = null;
            liked = null;
            showCardRoot = false;
            actionAdapter2 = null;
            actionAdapter = null;
            imagePath = null;
        }
        // Model-level views, refreshed only when the model is set or everything is invalidated.
        if ((j & 24) != 0) {
            AppCompatImageView icon = ((CardItemBinding2) this).icon;
            // The placeholder drawable is resolved from the icon's context on each model change.
            ImageBindingAdapters.loadImage(icon, imagePath, TextBindingAdapters.getDrawable(icon.getContext(), R.drawable.share_card_placeholder), null, null, null, null, null, null, null, null, null);
            ViewExtensionsKt.setDebouncedClick((LinearLayout) ((CardItemBinding2) this).frameRoot, actionAdapter, null);
            ViewExtensionsKt.setDebouncedClick(this.mboundView0, actionAdapter2, null);
            TextBindingAdapters.setText(((CardItemBinding2) this).title, newsHeading);
        }
        if ((j & 25) != 0) {
            ViewExtensionsKt.setVisibilityOrGone(((CardItemBinding2) this).cardRoot, showCardRoot, null);
            // subtitle's call passes 4 as the third argument, where cardRoot's call passes null.
            ViewExtensionsKt.setVisibilityOrGone((LottieAnimationView) ((CardItemBinding2) this).subtitle, showAnimation, 4);
        }
        // Mask 27 includes bit 2, so a change to liked alone reaches the animation without
        // touching visibility.
        if ((27 & j) != 0) {
            AnimBindings.updateAnimation((LottieAnimationView) ((CardItemBinding2) this).subtitle, liked, likeCount);
        }
        if ((j & 28) != 0) {
            // Bit 4 alone, a new count text, updates only this view.
            TextBindingAdapters.setText((AppCompatTextView) ((CardItemBinding2) this).extra, extraText);
        }
    }
}
