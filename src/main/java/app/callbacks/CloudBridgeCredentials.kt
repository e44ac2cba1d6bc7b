/*
 * Groups a dataset ID, cloud bridge URL and access key as one immutable value.
 */
package app.callbacks

data class CloudBridgeCredentials(
    val datasetID: String,
    val cloudBridgeURL: String,
    val accessKey: String
)
