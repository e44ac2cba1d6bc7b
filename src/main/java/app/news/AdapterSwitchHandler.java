package app.news;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import wrapper.AdapterWrapper;

/**
 * Swaps the list adapter between the empty-state adapter and the content adapter.
 */
public final class AdapterSwitchHandler extends Lambda implements Function1 {
    public final HistoryFragment fragment;

    public AdapterSwitchHandler(HistoryFragment fragment) {
        
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // Unboxing throws if the argument is null.
        boolean useEmpty = (Boolean)p1;
        HistoryFragment historyFragment = this.fragment;
        if(useEmpty) {
            HistoryFragment.getBinding(historyFragment).recyclerView.setAdapter((CardAdapter)historyFragment.lazyEmptyState.getValue());
            return Unit.INSTANCE;
        }

        HistoryFragment.getBinding(historyFragment).recyclerView.setAdapter(((AdapterWrapper)historyFragment.adapterProvider.getValue()).adapter);
        return Unit.INSTANCE;
    }
}
