package app.transport

import app.encoding.PayloadEncoding
import app.priority.Priority

/** Where events are delivered: the backend, the priority and the backend's extra bytes. */
class DeliveryContext(
    @JvmField val backendName: String,
    @JvmField val priority: Priority,
    @JvmField val extras: ByteArray?,
)

/** A payload and how it is encoded. */
class EncodedData(@JvmField val encoding: PayloadEncoding, bytes: ByteArray?) {
    @JvmField
    val bytes: ByteArray = bytes ?: ByteArray(0)
}

/** One event to deliver: transport name, payload, times, optional code and metadata. */
class TransportEvent(
    @JvmField val transportName: String,
    @JvmField val payload: EncodedData,
    @JvmField val timestampMs: Long,
    @JvmField val uptimeMs: Long,
    @JvmField val code: Int?,
    @JvmField val metadata: Map<String, String>,
)

/** Collects an event's parts; [build] makes the event (the transport name and payload are required). */
class TransportEventBuilder {
    @JvmField var metadata: MutableMap<String, String>? = null
    @JvmField var timestampMs: Long = 0L
    @JvmField var uptimeMs: Long = 0L
    @JvmField var code: Int? = null
    private var transportName: String? = null
    private var payload: EncodedData? = null

    fun setTransportName(name: String?): TransportEventBuilder {
        transportName = name
        return this
    }

    fun setPayload(data: EncodedData?): TransportEventBuilder {
        payload = data
        return this
    }

    fun build(): TransportEvent = TransportEvent(
        requireNotNull(transportName) { "Missing required properties: transportName" },
        requireNotNull(payload) { "Missing required properties: encodedPayload" },
        timestampMs,
        uptimeMs,
        code,
        HashMap(metadata ?: emptyMap()),
    )
}
