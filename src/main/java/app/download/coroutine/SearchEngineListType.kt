/*
 * Gson TypeToken for ArrayList<TabItem>, used to read back the saved tab list.
 */
package app.download.coroutine

import app.core2.TabItem

class SearchEngineListType :
    com.google.gson.reflect.TypeToken<ArrayList<TabItem>>()
