/*
 * Predicate that accepts a resolved type only when its classifier is a type alias whose expanded
 * classifier is a ClassDescriptor, so a plain class is rejected.
 */
package descriptors.filter

import descriptors.ClassDescriptor
import descriptors.TypeAliasDescriptor
import kotlin.jvm.internal.Lambda
import types.ResolvedType

class IsClassLikeFilter: Lambda<Boolean>(1), Function1<ResolvedType, Boolean> {
    
    override fun invoke(it: ResolvedType): Boolean {
        val classifier = it.context.classifier
        return classifier is TypeAliasDescriptor && classifier.expandedClassifier is ClassDescriptor
    }
    
    companion object {
        
        @JvmField
        val INSTANCE = IsClassLikeFilter()
    }
}
