package app.home.tasks

import com.google.gson.reflect.TypeToken

/**
 * Gson TypeToken — Pair<Long, String> 反序列化令牌
 */
class LongStringPairToken : TypeToken<Pair<Long, String>>() {}
