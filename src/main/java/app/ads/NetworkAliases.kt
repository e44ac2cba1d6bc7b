package app.ads

/** TradPlus's SDK entry (network 22) under the name the TradPlus providers use: it keeps the units being loaded (cachedKeys). */
typealias HistoryAdapter = TradPlusInitAdapter

/** AnyThink's SDK entry (network 26) under the name the AnyThink providers use: it keeps the placements being loaded. */
typealias CachingAdNetwork = AnyThinkInitializer
