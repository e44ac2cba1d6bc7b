package app.ads

/** The placement loader as the bid ads see it (s_2.v): loads, caches and prices one placement's bids. */
typealias BidManager = AdFormatBase
