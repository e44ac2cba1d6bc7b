/*
 * Stand-in for kotlin-reflect's descriptor modality (kotlin.reflect.jvm.internal.impl.descriptors
 * .Modality), which the minifier merged into app.analytics3.AnalyticsManager's modality mapping;
 * kotlin-reflect is not on the build.
 */
package descriptors

enum class DeclarationModality { FINAL, SEALED, OPEN, ABSTRACT }
