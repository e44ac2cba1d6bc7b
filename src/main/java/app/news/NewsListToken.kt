/*
 * A Gson TypeToken that keeps the ArrayList<TabItem> element type at runtime so a tab list can be
 * parsed.
 */
package app.news

import app.core2.TabItem
import com.google.gson.reflect.TypeToken

class NewsListToken : TypeToken<ArrayList<TabItem>>()
