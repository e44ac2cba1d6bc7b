/*
 * Stand-in for kotlinx.serialization's Decoder (kotlinx.serialization.encoding.Decoder), which the
 * app's copy app.serialization.Serializer names; kotlinx-serialization is not on the build and
 * nothing calls a member of it.
 */
package encoding;

public interface Decoder {
}
