package typing.modes

/**
 * Collects a signature described type by type: each parameter and the return value, each with
 * the modes of its type and of its type arguments.
 */
class SignatureBuilder {
    class Part(val type: String, val modes: List<TypeModes>)

    val parameters = ArrayList<Part>()
    var returnType: Part? = null
        private set

    fun addParameter(type: String, vararg modes: TypeModes) {
        parameters.add(Part(type, modes.toList()))
    }

    fun setReturn(type: String, vararg modes: TypeModes) {
        returnType = Part(type, modes.toList())
    }
}
