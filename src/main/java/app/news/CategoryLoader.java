/*
 * Coroutine body that builds the news category tabs and hands the filtered list to the news view
 * model. It starts from a fixed default list and lets a key-value cache either replace that list
 * or record it. It then puts two fixed tabs in front, sets the global selected category, and keeps
 * only the tabs that match entries in the database's news table. invoke goes through create, so
 * every run works on a fresh instance carrying the same context and view model.
 */
package app.news;

import com.tools.web.hi.browser.R;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.content.Context;

import app.ads.MmkvCache;
import app.core2.TabItem;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.app.BaseApplication;
import com.tools.web.hi.browser.db.BrowserDB;
import com.tools.web.hi.browser.ui.news.NewsVM;
import app.result.ResultUtils;
import app.util2.HistoryRecorder;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryLoader extends SuspendLambda implements Function2<Object, Object, Object> {

	public final Context appContext;
	public final NewsVM newsViewModel;

	/**
	 * Arity 2 is passed to SuspendLambda to match Function2, whose arguments are the scope and the
	 * continuation.
	 */
	public CategoryLoader(Context appContext, NewsVM newsViewModel, Continuation completion) {
		super(2,completion);
		this.appContext = appContext;
		this.newsViewModel = newsViewModel;
	}
	@Override
	public final Object invoke(Object p1, Object p2)
	{
		// The scope argument is only cast here; create ignores it and copies the captured fields
		// instead.
		return
			((CategoryLoader)(this.create(((CoroutineScope)(p1)), ((Continuation)(p2)))))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object value, Continuation completion)
	{

		return
			new CategoryLoader(appContext, newsViewModel, completion);
	}
	@Override
	public final Object invokeSuspend(Object raw)
	{
		CoroutineSingletons suspended =
			CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultUtils.checkResult(raw);
		Context context = this.appContext;
		// Falls back to the application context when none was captured, so the getString calls
		// below always have a context.
		if(context == null)
			context = BaseApplication.Companion.getAppContext();


		ArrayList tabItems =
			kotlin.collections.CollectionsKt.arrayListOf(new TabItem[]{new TabItem(
				1L, 101L, context.getString(R.string.news_tab_free), 11990)
				, new TabItem(3L,301L,  context.getString(R.string.news_tab_hot), 1900), (new TabItem(5L, 501L, context.getString(R.string.news_tab_tech), 501))
				, (new TabItem(24L, 2401L, context.getString(R.string.news_tab_video), 599)),

				(new TabItem(20L, 2001L, context.getString(R.string.news_tab_finance), 1199)),
				(new TabItem(18L, 1802L, context.getString(R.string.news_tab_ai), 1488)),
				(new TabItem(4L, 401L, context.getString(R.string.news_tab_astro), 899))
			});

		boolean enabled = MmkvCache.enabled;
		// There are three cache cases. When the boolean flag key is true, the defaults are written
		// to the list key and the flag is reset to false, so the defaults win once. When only the
		// list key exists, its stored list replaces the defaults. When neither key exists, the
		// defaults are stored for the next run.
		if(MmkvCache.getBoolean("iklijoijwebkuc", false)) {
			MmkvCache.putCollection(tabItems, "iklaijoijwebkuc");
			MmkvCache.put(Boolean.FALSE, "iklijoijwebkuc");
		}else if( MmkvCache.containsKey("iklaijoijwebkuc") ) {
			ArrayList cachedList = (ArrayList) MmkvCache.getGenericObject("iklaijoijwebkuc", (new TabItemListType()));
			// A null decode leaves the built-in defaults in place; otherwise the copy gives a
			// fresh ArrayList that the inserts below may change.
			if(cachedList != null) {
				tabItems = new ArrayList<>(cachedList);
			}
		}else {
			MmkvCache.putCollection(tabItems, "iklaijoijwebkuc");

		}
		TabItem recommendTab = new TabItem(
			0L,  0L, context.getString(R.string.news_tab_recommend), 9999
		);
		// These two tabs are inserted after the cache step, so they are never stored. Inserting at
		// index 0 and then at index 1 gives the order notify tab, recommend tab, then the rest.
		tabItems.add(0, (
			(new TabItem(0L, 99999L, context.getString(R.string.news_tab_notify), 11111))));
		tabItems.add(1, recommendTab);
		// The filter below compares every tab against this global selection, so it must be set
		// before the loop.
		HistoryRecorder.selectedCategoryId = 99999L;
		ArrayList savedTabs = BrowserDB.Companion.getDatabase().getNewsDao().getAll();

		Iterator tabIterator = tabItems.iterator();
		ArrayList retainedTabs = new ArrayList<>();
		while( tabIterator.hasNext() ){
			Object element = tabIterator.next();
			TabItem tab = (TabItem)element;
			boolean retain;

			// Keep every tab when nothing is saved, else the saved ones and the selected one
			if(  !savedTabs.isEmpty() ){
				retain = false;

				Iterator savedIterator = savedTabs.iterator();
				while( savedIterator.hasNext() )
				{
					long savedId = ((TabItem) savedIterator.next()).realCategoryId;
					long tabId = tab.realCategoryId;

					// A tab is kept when any saved entry has the same realCategoryId, or when its
					// own realCategoryId equals the selected id. Example: saved ids {301, 501}
					// keep the tabs with realCategoryId 301 or 501, plus any tab whose id is
					// 99999.
					if(savedId != tabId
						&& HistoryRecorder.selectedCategoryId != tabId)
					{
						continue;
					} else{
						retain = true;
						break;
					}

				}
			}
			else{
				retain = true;
			}
			if( !retain )
			{
				continue;
			}
			retainedTabs.add(element);

		}

		// The view model receives a new ArrayList built from the kept tabs.
		newsViewModel.getNewsData().l(new ArrayList<>(retainedTabs));
		return Unit.INSTANCE;
	}
}
