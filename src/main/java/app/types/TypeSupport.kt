/*
 * Maps numbers to enum values and builds small metadata helpers: an instance's kind picks which
 * enum family findValueByNumber uses, while the companion builds JVM-style signature strings,
 * reads an int list from a stream, formats null-argument errors and wraps type tables. createType
 * turns a type constructor and its arguments into either a map-backed wrapper or a positional
 * array form, depending on the constructor's last parameter.
 */
package app.types

import java.io.DataInputStream
import java.io.InputStream

class TypeSupport(@JvmField var kind: Int) : wm.i_2, mn.s_2, bo.g_2 {

    /**
     * Kinds outside the listed set collapse to 0; for example 3 or 9 become 0 while 15 stays 15.
     */
    constructor(kind: Int, other: Int) : this(
        when (kind) {
            1, 2, 4, 5, 6, 7, 8,
            15, 16, 17, 18, 19, 20, 21, 22, 23,
            25, 26, 27, 28, 29 ->
                kind
            else ->
                0
        }
    )

    /**
     * Kinds 9 to 13 each select one family and any other kind, 0 included, falls to the
     * version-kind family; kind 11 with number 1 gives FAKE_OVERRIDE, with number 4 null.
     */
    override fun findValueByNumber(number: Int): mn.r_2? =
        when (kind) {
            13 ->
                when (number) {
                    0 -> gn.u0_2.IN
                    1 -> gn.u0_2.OUT
                    2 -> gn.u0_2.INV
                    else -> null
                }
            12 ->
                when (number) {
                    0 -> gn.i0_2.CLASS
                    1 -> gn.i0_2.PACKAGE
                    2 -> gn.i0_2.LOCAL
                    else -> null
                }
            11 ->
                when (number) {
                    0 -> gn.z_2.DECLARATION
                    1 -> gn.z_2.FAKE_OVERRIDE
                    2 -> gn.z_2.DELEGATION
                    3 -> gn.z_2.SYNTHESIZED
                    else -> null
                }
            10 ->
                when (number) {
                    0 -> gn.q_2.AT_MOST_ONCE
                    1 -> gn.q_2.EXACTLY_ONCE
                    2 -> gn.q_2.AT_LEAST_ONCE
                    else -> null
                }
            9 ->
                when (number) {
                    0 -> gn.i_2.CLASS
                    1 -> gn.i_2.INTERFACE
                    2 -> gn.i_2.ENUM_CLASS
                    3 -> gn.i_2.ENUM_ENTRY
                    4 -> gn.i_2.ANNOTATION_CLASS
                    5 -> gn.i_2.OBJECT
                    6 -> gn.i_2.COMPANION_OBJECT
                    else -> null
                }
            else ->
                when (number) {
                    0 -> gn.b1_2.LANGUAGE_VERSION
                    1 -> gn.b1_2.COMPILER_VERSION
                    2 -> gn.b1_2.API_VERSION
                    else -> null
                }
        }

    companion object {

        @JvmStatic
        fun fromTypeTable(table: gn.d1_2): `in`.i_2 =
            if (table.u.size == 0) {
                `in`.i_2.b
            } else {
                `in`.i_2(table.u)
            }

        @JvmStatic
        fun readVersions(stream: InputStream): hn.a_2 {
            val input = DataInputStream(stream)
            // The first int is a count of the ints that follow; a count of 0 or less gives an
            // empty range, so nothing more is read.
            val values = (1..input.readInt()).map { input.readInt() }
            return hn.a_2(*values.toIntArray())
        }

        @JvmStatic
        fun memberSignature(name: String, desc: String): en.f0_2 =
            en.f0_2(name + "#" + desc)

        @JvmStatic
        fun methodSignature(name: String, desc: String): en.f0_2 =
            en.f0_2(t1.g_2.j(name, desc))

        @JvmStatic
        fun signatureToJvm(signature: kn.f_2): en.f0_2 =
            when (signature) {
                is kn.d_2 -> memberSignature(signature.c(), signature.b())
                is kn.e_2 -> methodSignature(signature.c(), signature.b())
            }

        /**
         * Adds '@' and the index, so parameter 2 of a signature whose a is "f#I" gives "f#I@2".
         */
        @JvmStatic
        fun parameterSignature(signature: en.f0_2, parameter: Int): en.f0_2 =
            en.f0_2(signature.a + "@" + parameter)

        /**
         * Always throws; kind 1 names member in recordMethod, 2 descriptor in recordMethod, 3
         * element and 4 descriptor in recordConstructor, 5 field and 6 descriptor in recordField,
         * 7 javaClass and 8 descriptor in recordClass, any other kind fqName in
         * getClassResolvedFromSource.
         */
        @JvmStatic
        fun throwArgumentError(kind: Int): Unit = throw IllegalArgumentException(
            java.lang.String.format(
                "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                if (kind != 1) {
                    if (kind != 2 && kind != 4 && kind != 6 && kind != 8) {
                        if (kind != 3) {
                            if (kind != 5) {
                                if (kind != 7) {
                                    "fqName"
                                } else "javaClass"
                            } else "field"
                        } else "element"
                    } else "descriptor"
                } else "member",
                "kotlin/reflect/jvm/internal/impl/load/java/components/JavaResolverCache$1",
                if (kind != 1 && kind != 2) {
                    if (kind != 3 && kind != 4) {
                        if (kind != 5 && kind != 6) {
                            if (kind != 7 && kind != 8) {
                                "getClassResolvedFromSource"
                            } else "recordClass"
                        } else "recordField"
                    } else "recordConstructor"
                } else "recordMethod"
            )
        )

        @JvmStatic
        fun newMapWrapper(owner: TypeSupport, map: Map<*, *>): co.z0_2 {
            return co.z0_2(map, false)
        }
    }

    fun convertKotlinType(kotlinType: co.z_2): co.h1_2 =
        createType(kotlinType.H0(), kotlinType.F0())

    fun createType(typeConstructor: co.y0_2, arguments: List<co.d1_2>): co.h1_2 {
        val parameters = typeConstructor.k()
        // A constructor with no parameters takes the array branch. Otherwise each parameter's i()
        // key maps to the argument at the same position, and zip stops at the shorter list.
        return if (parameters.lastOrNull()?.O() ?: false) {
            newMapWrapper(
                this,
                typeConstructor.k().map { it.i() }.zip(arguments).toMap()
            )
        } else {
            co.w_2(
                parameters.toTypedArray(),
                arguments.toTypedArray(), false
            )
        }
    }

    /**
     * Rethrows e unchanged, checked or not, so the method never returns normally.
     */
    fun throwUnchecked(e: Throwable): RuntimeException {
        throw e
    }
}
