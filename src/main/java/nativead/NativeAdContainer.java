/*
 * A RelativeLayout that keeps references to the parts of a native ad: title, description, call to
 * action, ad flag, icon and media view. The code shown only stores and returns these references
 * through plain accessors; it does not add them as children or lay them out.
 */
package nativead;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.mitavio.sdk.api.nativead.AdIconView;
import com.mitavio.sdk.api.nativead.MediaView;

import org.jetbrains.annotations.Nullable;

public final class NativeAdContainer extends RelativeLayout {
    public AdIconView adIconView;
    public MediaView mediaView;

    /**
     * Only the Context constructor is declared, so the layout cannot be inflated from XML, which
     * needs the constructor taking an AttributeSet.
     */
    public NativeAdContainer(Context context) {
        super(context);
    }

    /**
     * Each getter returns null until the matching setter has been called, because the fields start
     * out null.
     */
    @Nullable
    public final View getAdFlagView() {
        return this.adFlagView;
    }

    @Nullable
    public final AdIconView getAdIconView() {
        return this.adIconView;
    }

    @Nullable
    public final View getCallToActionView() {
        return this.callToActionView;
    }

    @Nullable
    public final View getDescView() {
        return this.descView;
    }

    @Nullable
    public final MediaView getMediaView() {
        return this.mediaView;
    }

    @Nullable
    public final View getTitleView() {
        return this.titleView;
    }

    /**
     * These view fields are public, so they can be assigned directly as well as through the
     * setters.
     */
    public View titleView;
    public View descView;
    public View callToActionView;
    public View adFlagView;

    /**
     * Each setter accepts null, which clears the stored reference.
     */
    public final void setAdFlagView(@Nullable View adFlagView) {
        this.adFlagView = adFlagView;
    }

    public final void setAdIconView(@Nullable AdIconView adIconView) {
        this.adIconView = adIconView;
    }

    public final void setCallToActionView(@Nullable View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public final void setDescView(@Nullable View descView) {
        this.descView = descView;
    }

    public final void setMediaView(@Nullable MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public final void setTitleView(@Nullable View titleView) {
        this.titleView = titleView;
    }
}
