package declarations

import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor

/** The annotations filters look for on declarations. */
object DeclarationAnnotations {
    /** Marks a function the filters leave out. */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Excluded

    /** The name of [Excluded]. */
    @JvmField
    val EXCLUDED: String = Excluded::class.java.name

    /** The annotations of one declaration, by name. */
    fun interface Holder {
        fun hasAnnotation(name: String): Boolean
    }
}

/** Decides which member functions of a class are kept. */
interface DeclarationFilter {
    fun shouldInclude(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean
}
