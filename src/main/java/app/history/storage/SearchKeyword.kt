/*
 * Takes a keyword only as a constructor parameter; no property keeps it.
 */
package app.history.storage

class SearchKeyword(keyword: String)
