/*
 * Stand-in for kotlinx.serialization's Encoder (kotlinx.serialization.encoding.Encoder), which the
 * app's copy app.serialization.MutableSerializer names; kotlinx-serialization is not on the build
 * and nothing calls a member of it.
 */
package encoding;

public interface Encoder {
}
