/*
 * Reads an object back from a decoder and exposes a path-element descriptor.
 */
package app.serialization;

import app.descriptors.PathElement;

import encoding.Decoder;

public interface Serializer {
    Object deserialize(Decoder decoder);

    PathElement getDescriptor();
}
