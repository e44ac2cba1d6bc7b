package typing.modes

/** How a parameter or return type of a described signature is marked (three kinds). */
enum class TypeModes {
    MODE_A,
    MODE_B,
    MODE_C
}
