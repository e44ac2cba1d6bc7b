/*
 * Immutable triple of untyped values, either three Method handles or a classifier, its argument
 * list and a further TypeRef; readers must cast.
 */
package app.coro

import java.lang.reflect.Method
import nm.k_2

class TypeRef {
    constructor(getLog: Method?, getSetLog: Method?, setLog: Method?) {
        this.first = getLog
        this.second = getSetLog
        this.third = setLog
    }

    constructor(classifierDescriptor: k_2, arguments: List<*>, cls2: TypeRef?) {
        this.first = classifierDescriptor
        this.second = arguments
        this.third = cls2
    }

    val first: Any?
    val second: Any?
    val third: Any?
}
