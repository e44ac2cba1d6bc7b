package json

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.tools.web.hi.browser.tool.gson.Exclude

/** Leaves out of the app's JSON every field marked with Exclude. */
class JsonExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean = f.getAnnotation(Exclude::class.java) != null

    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}
