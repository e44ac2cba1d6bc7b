/*
 * Stand-in for kotlin-reflect's metadata modality (ProtoBuf.Modality), the input of
 * app.analytics3.AnalyticsManager's modality mapping; kotlin-reflect is not on the build.
 */
package metadata

enum class ProtoModality { FINAL, OPEN, ABSTRACT, SEALED }
