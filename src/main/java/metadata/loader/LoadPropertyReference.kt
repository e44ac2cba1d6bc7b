/*
 * Function reference taking a PropertyDeserializer and a PropertyProto. Invoking it calls
 * loadProperty on the deserializer with the proto. Owner, name and signature describe that same
 * method for reflection, and one shared instance lives in the companion.
 */
package metadata.loader

import deserialization.PropertyDeserializer
import proto.PropertyProto
import kotlin.jvm.internal.Reflection as ClassReferences
import kotlin.jvm.internal.FunctionReference as FunctionReferenceBase

class LoadPropertyReference: FunctionReferenceBase(2), Function2<PropertyDeserializer, PropertyProto, Any?> {
    
    override fun getOwner() = ClassReferences.getOrCreateKotlinClass(PropertyDeserializer::class.java)
    
    override fun getSignature(): String {
        // JVM descriptor of the loadProperty method that invoke calls; it must stay in step with
        // that call.
        return "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;"
    }
    
    override fun getName(): String {
        return "loadProperty"
    }
    
    override fun invoke(p0: PropertyDeserializer, p1: PropertyProto): Any? {
        return p0.loadProperty(p1)
    }
    
    companion object {
        
        @JvmField
        val INSTANCE = LoadPropertyReference()
    }
}
