/*
 * Stand-in for kotlinx.serialization's descriptor kinds (kotlinx.serialization.descriptors
 * .SerialKind, StructureKind.LIST for INDEXED), as the app's copy app.dispatch2.TaggedState tells
 * them apart; kotlinx-serialization is not on the build.
 */
package app.descriptors;

public enum PathKind {
    INDEXED,
    NAMED
}
