/*
 * Predicate that accepts a resolved type whose classifier is a ClassDescriptor or a
 * TypeAliasDescriptor; a null classifier or any other descriptor kind gives false.
 */
package descriptors.filter

import descriptors.ClassDescriptor
import descriptors.TypeAliasDescriptor
import kotlin.jvm.internal.Lambda
import types.ResolvedType

class IsClassOrAliasFilter: Lambda<Boolean>(1), Function1<ResolvedType, Boolean> {
    
    override fun invoke(it: ResolvedType): Boolean {
        val classifier = it.context.classifier
        return classifier != null && (classifier is ClassDescriptor || classifier is TypeAliasDescriptor)
    }
    
    companion object {
        
        @JvmField
        val INSTANCE = IsClassOrAliasFilter()
    }
}
