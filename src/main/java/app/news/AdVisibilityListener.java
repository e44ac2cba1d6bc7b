/*
 * Ad state callback that shows or hides a pair of views depending on whether a shared reference
 * holds a value. onAdReady does nothing, while onAdError and onAdShow both read iInfo.element at
 * the moment they fire. A non-null element makes both views VISIBLE and a null one makes both
 * GONE, so whatever the caller stored there before the callback decides the outcome. The mode
 * value picks a switch branch, and every branch runs the same steps.
 */
package app.news;

import kotlin.jvm.internal.Ref.ObjectRef;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads2.AdStateListener;

public final class AdVisibilityListener implements AdStateListener {

	public final int mode;
	/**
	 * Shared mutable holder; only whether its element is null is read, and it is read again on
	 * each callback.
	 */
	public final ObjectRef iInfo;
	public final ViewGroup view;
	public final View content;

	public AdVisibilityListener(ObjectRef iInfo, ConstraintLayout view, ConstraintLayout content, int mode) {
		this.mode = mode;
		this.iInfo = iInfo;
		this.view = view;
		this.content = content;
	}

	@Override
	public final void onAdReady() {
		return ;
	}

	@Override
	public final void onAdError() {
		switch (mode) {
			case 0:
			{
				boolean isVisibile = this.iInfo.element != null;
				// GONE rather than INVISIBLE, so the hidden views also give up their layout space.
				view.setVisibility( isVisibile ? View.VISIBLE : View.GONE);
				content.setVisibility(isVisibile ? View.VISIBLE : View.GONE);
				return;
			}
			default:
			{
				boolean isVisibile = this.iInfo.element != null;
				view.setVisibility( isVisibile ? View.VISIBLE : View.GONE);
				content.setVisibility(isVisibile ? View.VISIBLE : View.GONE);
				return;
			}
		}
	}

	@Override
	public final void onAdShow() {
		switch (mode) {
			case 0:
			{
				boolean isVisibile = this.iInfo.element != null;
				view.setVisibility( isVisibile ? View.VISIBLE : View.GONE);
				content.setVisibility(isVisibile ? View.VISIBLE : View.GONE);
				return;
			}
			default:
			{
				boolean isVisibile = this.iInfo.element != null;
				view.setVisibility( isVisibile ? View.VISIBLE : View.GONE);
				content.setVisibility(isVisibile ? View.VISIBLE : View.GONE);
				return;
			}
		}
	}

}
