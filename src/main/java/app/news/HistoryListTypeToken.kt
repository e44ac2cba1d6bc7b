/*
 * Captures the generic type ArrayList<News> so Gson can read the cached history list.
 */
package app.news

import app.core2.News

class HistoryListTypeToken : com.google.gson.reflect.TypeToken<ArrayList<News>>()
