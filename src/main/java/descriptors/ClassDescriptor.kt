package descriptors

import declarations.DeclarationAnnotations

/** A class whose members are being filtered. */
interface ClassDescriptor

/** A member function and its annotations. */
interface FunctionDescriptor {
    fun annotations(): DeclarationAnnotations.Holder
}
