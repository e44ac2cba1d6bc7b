/*
 * Stand-in for kotlinx.serialization's SerialDescriptor (kotlinx.serialization.descriptors
 * .SerialDescriptor), named by the app's copies app.serialization.Serializer (getDescriptor) and
 * app.dispatch2.TaggedState (the JSON path: kind and element names); kotlinx-serialization is not
 * on the build.
 */
package app.descriptors;

public interface PathElement {
    /** INDEXED for lists, whose elements a path addresses by position; NAMED otherwise. */
    PathKind getKind();

    /** The name of the element at index, as a path writes it after ".". */
    String getElementName(int index);
}
