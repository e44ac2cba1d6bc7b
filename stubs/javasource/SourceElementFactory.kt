/*
 * Stand-in for kotlin-reflect's JavaSourceElementFactory (marks the object that makes source
 * elements of Java model elements); kotlin-reflect is not on the build.
 */
package javasource

interface SourceElementFactory
