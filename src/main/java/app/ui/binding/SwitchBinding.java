/*
 * Base binding for the tab switcher screen. It keeps the toolbar, frames, icons, panel, texts and
 * list as final fields, plus a SwitchVM. inflate creates it from activity_switch through
 * DataBindingUtil, and SwitchBindingImpl supplies the views from its slot array and does the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.switcher.SwitchVM;

/**
 * Views of the tab switcher (activity_switch): the toolbar with its icons and title, the tab list and
 * the text shown when there are no tabs.
 */
public abstract class SwitchBinding extends ViewDataBinding {
    public final FrameLayout toolbar;
    public final FrameLayout contentFrame;
    public final AppCompatImageView addIcon;
    public final AppCompatImageView backIcon;
    public final AppCompatImageView moreIcon;
    public final LinearLayout leftPanel;
    public final TextView emptyText;
    public final TextView titleText;
    public final RecyclerView listView;

    public SwitchVM viewModel;

    public SwitchBinding(Object component, View root, FrameLayout toolbar, FrameLayout contentFrame, AppCompatImageView addIcon, AppCompatImageView backIcon, AppCompatImageView moreIcon, LinearLayout leftPanel, TextView emptyText, TextView titleText, RecyclerView listView) {
        // 2 is the number of observed slots, matching slots 0 and 1 that SwitchBindingImpl
        // registers for the second-tab LiveData and the item list.
        super(component, root, 2);
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        this.addIcon = addIcon;
        this.backIcon = backIcon;
        this.moreIcon = moreIcon;
        this.leftPanel = leftPanel;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.listView = listView;
    }

    public static SwitchBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false returns an unattached root, which the caller
        // must add itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_switch, null, false);
    }
}
