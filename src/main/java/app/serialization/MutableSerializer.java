/*
 * Adds writing an entity to an encoder on top of reading.
 */
package app.serialization;

import encoding.Encoder;

public interface MutableSerializer extends Serializer {
    void serialize(Encoder encoder, Object entity);
}
