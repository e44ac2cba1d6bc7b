/*
 * Holds five maps keyed by class or polymorphic base, each exposed as an untyped Map property.
 * resolveContextual reads only the contextual-factory map and passes the entry it finds for kClass
 * to StringUtils.checkEntry, returning nothing.
 */
package serialization

import kotlin.collections.i0_2
import util.StringUtils
import types.LabeledType

/**
 * Registry that stores the different registered serializers.
 */
public class SerializersRegistry(
    class2ContextualFactory: i0_2,
    polyBase2Serializers: i0_2,
    polyBase2DefaultSerializerProvider: i0_2,
    polyBase2NamedSerializers: i0_2,
    polyBase2DefaultDeserializerProvider: i0_2
) {
    /**
     * The properties keep the constructor arguments themselves, so later changes to those maps
     * show through here.
     */
    val class2ContextualFactory: Map<Any?, Any?> = class2ContextualFactory
    val polyBase2Serializers: Map<Any?, Any?> = polyBase2Serializers
    val polyBase2DefaultSerializerProvider: Map<Any?, Any?> = polyBase2DefaultSerializerProvider
    val polyBase2NamedSerializers: Map<Any?, Any?> = polyBase2NamedSerializers
    val polyBase2DefaultDeserializerProvider: Map<Any?, Any?> = polyBase2DefaultDeserializerProvider

    /**
     * Looks up the contextual factory registered for [kClass]; [typeArgumentsSerializers] is not used.
     */
    public fun resolveContextual(
        kClass: LabeledType,
        typeArgumentsSerializers: List<*>
    ) {
        // A class with no entry yields null, and checkEntry receives that null.
        StringUtils.checkEntry(class2ContextualFactory[kClass])
    }
}
