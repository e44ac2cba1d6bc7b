/*
 * Smooth scroller that lines the target item's top up with the top of the list when scrolling
 * vertically.
 */
package app.news;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class TopSnapScroller extends LinearSmoothScroller {

	public TopSnapScroller(NewsMidBaseActivity accountDetailsActivity) {
		super(accountDetailsActivity);
	}

	@Override
	public final int getVerticalSnapPreference()
	{
		// -1 equals LinearSmoothScroller.SNAP_TO_START.
		return -1;
	}

}
