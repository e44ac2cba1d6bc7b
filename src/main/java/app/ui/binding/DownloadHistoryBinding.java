/*
 * Declares a binding with a fixed RecyclerView set at construction, a DownloadHistoryVM field
 * assigned later, and a static inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.download.DownloadHistoryVM;

/**
 * Views of the download history screen (activity_download_history): the list of past downloads.
 */
public abstract class DownloadHistoryBinding extends ViewDataBinding {
    public final RecyclerView historyList;

    public DownloadHistoryVM viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and limits how many fields a subclass can
     * observe.
     */
    public DownloadHistoryBinding(Object component, View root, int localFieldCount, RecyclerView historyList) {
        super(component, root, localFieldCount);
        this.historyList = historyList;
    }

    public static DownloadHistoryBinding inflate(LayoutInflater inflater) {
        // No parent and attachToParent false, so the caller must place the returned root in a
        // hierarchy.
        return DataBindingUtil.inflate(inflater, R.layout.activity_download_history, null, false);
    }
}
