/*
 * Ad state callback that shows a single view when the ad is shown and removes it from the layout
 * when the ad fails; onAdReady does nothing. Each visibility call sits in a try that swallows any
 * exception, so a failure there never reaches the ad code. Every mode runs the same steps.
 */
package app.news;

import android.view.View;
import android.view.ViewGroup;

import app.ads2.AdStateListener;

public final class QuietVisibilityListener implements AdStateListener {

	public final int mode;
	public final ViewGroup view;

	public QuietVisibilityListener(ViewGroup view, int mode) {
		this.mode = mode;
		this.view = view;
	}

	@Override
	public final void onAdReady() {
		return ;
	}

	@Override
	public final void onAdError() {
		switch (mode) {
			case 0:
				try {
					view.setVisibility( View.GONE);
				} catch ( Exception e){
				}
				return;
			case 1:
				try {
					view.setVisibility( View.GONE);
				} catch ( Exception e){
				}
				return;
			default:
				try {
					view.setVisibility( View.GONE);
				} catch ( Exception e){
				}
		}
	}

	@Override
	public final void onAdShow() {

		switch (mode) {
			case 0:
				try {
					view.setVisibility( View.VISIBLE);
				} catch ( Exception e){
				}
				return;
			case 1:
				try {
					view.setVisibility( View.VISIBLE);
				} catch ( Exception e){
				}
				return;
			default:

				try {
					view.setVisibility( View.VISIBLE);
				} catch ( Exception e){
				}
		}
	}

}
