/*
 * Gson type token that lets the picker's JSON result deserialize as a nullable BookmarkBean.
 */
package app.bookmark

import app.core2.BookmarkBean
import com.google.gson.reflect.TypeToken

class BookmarkTypeToken : TypeToken<BookmarkBean?>()
