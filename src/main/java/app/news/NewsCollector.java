/*
 * Flow collector that turns each API response into a HistoryResponse and posts it to the news view
 * model's date data. On success it drops the items that HistoryRecorder reports, caches the
 * filtered list when there is no query and the category matches the selection, and saves the list
 * to HistoryRecorder. It also passes the response token on as the keyword. On failure it posts an
 * empty response instead. In both paths hasMore takes the refresh value given at construction.
 */
package app.news;

import kotlinx.coroutines.flow.FlowCollector;
import api.model.ApiResponse;
import app.ads.MmkvCache;
import com.tools.web.hi.browser.ui.news.NewsVM;
import app.core2.News;
import kotlin.coroutines.Continuation;
import app.util2.HistoryRecorder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class NewsCollector implements FlowCollector {

	public final String query;
	public final NewsVM newsViewModel;
	public final boolean refresh;

	public NewsCollector(String query, NewsVM newsViewModel, boolean refresh) {
		this.query = query;
		this.newsViewModel = newsViewModel;
		this.refresh = refresh;
	}

	@Override
	public final Object emit(Object o, Continuation continuation) {
		ApiResponse apiResponse = ((ApiResponse) o);
		HistoryResponse historyResponse;
		androidx.lifecycle.MutableLiveData dateData;
		// Success needs code 0 and a non-null payload; any other response goes to the
		// empty-response branch.
		if(apiResponse.getCode() == 0 && apiResponse.getData() != null) {
			historyResponse = ((HistoryResponse) apiResponse.getData());
			List objects;
			List newsList;
			if(historyResponse != null && (objects = historyResponse.getObjects()) != null) {
				ArrayList filtered = new ArrayList<>();
				newsList = filtered;
				for(Object item : objects) {
					// Drop the news the recorder marks as excluded
					if(!HistoryRecorder.isRecorded(((News) item).getNewsId())) {
						filtered.add(item);
					}
				}
			} else {
				newsList = null;
			}
			// A missing object list becomes an empty list, so the save and set steps below never
			// receive null.
			if(newsList == null) {
				newsList = kotlin.collections.CollectionsKt.emptyList();
			}

			// Only unfiltered loads of the selected category are cached. Example: query "" with
			// category 3 while the selected id is 3 writes the list, while a non-empty query or a
			// different selected id skips the write.
			if(query == null || query.length() == 0) {
				long selectedCategoryId = HistoryRecorder.selectedCategoryId;
				Long category = newsViewModel.getCategoryId();
				if(category != null && selectedCategoryId == category.longValue()) {
					boolean enabled = MmkvCache.enabled;
					MmkvCache.putCollection(newsList, "ikladijoijawebkuc");
				}

			}

			HistoryRecorder.saveNewsList(newsList);

			if(historyResponse != null) {
				historyResponse.setObjects(newsList);
			}

			if(historyResponse != null) {
				List currentObjects = historyResponse.getObjects();
				if(currentObjects != null) {
					int size = currentObjects.size();
					Integer size1 = Integer.valueOf(size);
				}

			}

			HistoryResponse historyResponse2 = ((HistoryResponse) apiResponse.getData());
			String token;
			// A missing payload or a missing token both give an empty keyword.
			if(historyResponse2 == null || (token = historyResponse2.getToken()) == null) {
				token = "";
			}
			newsViewModel.setKeyword(token);
			newsViewModel.setLoading(true);

			if(historyResponse != null) {
				historyResponse.hasMore = refresh;
			}
			dateData = newsViewModel.getDateData();
		} else {

			dateData = newsViewModel.getDateData();
			// Failure still posts a value, an empty response, so observers hear about every
			// emission.
			historyResponse = new HistoryResponse(kotlin.collections.CollectionsKt.emptyList());
			historyResponse.hasMore = refresh;
		}
		dateData.postValue(historyResponse);
		return Unit.INSTANCE;
	}
}
