package app.binding.adapter

/** Asked for the next page when a paged list is scrolled near its end. */
fun interface LoadMoreListener {
    fun onLoadMore()
}
