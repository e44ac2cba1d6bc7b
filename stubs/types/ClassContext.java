/*
 * Stand-in for kotlin-reflect's KotlinType (kotlin.reflect.jvm.internal.impl.types.KotlinType), as
 * the app's copy app.descriptors.ClassSelector reads it (its constructor's declaration);
 * kotlin-reflect is not on the build.
 */
package types;

public interface ClassContext {
    TypeConstructor getConstructor();
}
