package metadata

import com.google.firebase.encoders.FieldDescriptor

/*
 * Firebase's encoder field descriptor under the names its callers read: app.core2.MixedHolder's
 * descriptor builder (a name plus annotation properties) builds it for app.callback.EnumNames and
 * com.anythink.basead.exoplayer.d.q_2.
 */

/** FieldDescriptor: a field's name and its annotation properties. */
typealias Metadata = FieldDescriptor

/** FieldDescriptor, as q_2 names it. */
typealias HolderMetadata = FieldDescriptor
