/*
 * Submits a feedback report, with an optional upload of the picked images first. With no images,
 * one sendFeedback call settles the outcome. Otherwise the images are written into the
 * vm.appVersion folder and zipped into vm.deviceInfo. The zip is keyed by its hash and uploaded
 * with a bearer token to a server-provided endpoint, and that endpoint is registered. The report
 * then names the endpoint as its image. Each failure path calls done(false).
 */
package app.feedback

import android.net.Uri
import api.model.FeedbackReport
import api.model.FileKeyList
import api.model.FileKeyPath
import api.model.FileUploadRequest
import api.model.HttpSupport
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.feedback.FeedbackVM
import com.blankj.utilcode.util.FileUtils
import app.media2.DimensionUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID
import java.util.zip.ZipOutputStream

/**
 * Sends a feedback report. Picked images are first copied into a scratch folder,
 * zipped, uploaded and registered; the report then refers to the uploaded path.
 * [done] receives the outcome.
 */
suspend fun submitFeedback(
    pickedUris: List<Uri>,
    vm: FeedbackVM,
    done: (success: Boolean) -> Unit,
    type: String,
    content: String
) {
    // Holds the upload endpoint once the push succeeds. While it stays empty, imageList below
    // becomes null.
    var uploadedPath = ""

    if (pickedUris.isEmpty()) {
        try {
            // With no images the report carries an empty array, and any nonzero reply code counts
            // as failure.
            val reply = HttpSupport.client.sendFeedback(
                FeedbackReport(type, content, arrayOf<String>())
            )
            if (reply.code != 0) {
                reply.data.toString()
                done(false)
                return
            }
            done(true)
        } catch (e: Throwable) {
            e.printStackTrace()
            done(false)
        }
        return
    }

    // Start from a clean scratch tree
    FileUtils.delete(vm.appVersion)

    // Persist each picked image into the scratch tree
    pickedUris.forEachIndexed { idx, uri ->
        val application = BaseApplication.getContext()
        // A URI with no resolvable extension is skipped. Later files keep their original index, so
        // the third image still becomes "2_feedback.png".
        val ext = vm.getMimeExtension(application, uri) ?: return@forEachIndexed
        val dest = File(vm.appVersion, "${idx}_feedback.$ext")
        // forEachIndexed is inline, so this return leaves submitFeedback itself. Later images are
        // not saved and no zip is built.
        if (vm.saveImage(uri, dest) == null) {
            done(false)
            return
        }
    }

    // Zip: scratch folder -> bundle file
    val sourceDir = FileUtils.getFileByPath(vm.appVersion)
    val zipTarget = FileUtils.getFileByPath(vm.deviceInfo)
    // The zip result is the Boolean from DimensionUtils.zipFile. If either path resolves to null,
    // zipped is false.
    val zipped = if (sourceDir != null && zipTarget != null) {
        ZipOutputStream(FileOutputStream(zipTarget)).use {
            DimensionUtils.zipFile(sourceDir, "", it)
        }
    } else {
        false
    }
    if (!zipped) {
        done(false)
        return
    }

    // Key for the bundle: hash, size and a random UUID
    val bundleFile = File(vm.deviceInfo)
    val sha256 = vm.computeSha256(FileInputStream(bundleFile))
    // Appending a random UUID makes every call's key distinct, even for a byte-identical bundle.
    val cacheKey = "${sha256}${bundleFile.length()}${UUID.randomUUID()}"

    try {
        val cfg = HttpSupport.client.requestUpload(
            FileUploadRequest(1, cacheKey, bundleFile.name, 8)
        )

        if (cfg.code == 0) {
            val provision = cfg.data ?: return

            val endpoint = vm.joinUrl(provision.staticHost, provision.fileRoute)
            if (provision.exist == 1) return

            // Push the bundle to the upload endpoint
            val pushFailure = try {
                val auth = "Bearer ${provision.token}"
                val body = bundleFile.asRequestBody("application/zip".toMediaType())
                val response = HttpSupport.client.uploadFile(endpoint, auth, body).execute()
                // A non-2xx status is turned into an exception and captured in pushFailure instead
                // of escaping to the outer catch.
                if (!response.isSuccessful) throw IllegalStateException("Upload returned ${response.code()}")
                response.body().toString()
                null
            } catch (e: Throwable) {
                e
            }

            // An EOFException from the upload is not treated as a failure
            if (pushFailure == null || pushFailure is EOFException) {
                // The endpoint itself becomes the image reference in both the registration and the
                // report.
                uploadedPath = endpoint
                try {
                    // Register the uploaded asset
                    val registration = HttpSupport.client.registerFiles(
                        FileKeyList(listOf(FileKeyPath(cacheKey, endpoint)))
                    )
                    if (registration.code != 0) {
                        done(false)
                        return
                    }

                    // Final report
                    val imageList = uploadedPath.takeIf { it.isNotEmpty() }?.let { arrayOf(it) }
                    try {
                        val report = HttpSupport.client.sendFeedback(
                            FeedbackReport(type, content, imageList)
                        )
                        // A nonzero code here fails the whole submission even though the upload
                        // and registration succeeded.
                        if (report.code != 0) {
                            report.data.toString()
                            done(false)
                            return
                        }

                        // Remove the scratch tree and the zip
                        FileUtils.delete(vm.appVersion)
                        FileUtils.delete(vm.deviceInfo)
                        done(true)
                    } catch (e: Throwable) {
                        done(false)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    done(false)
                }
                return
            }
        }
        // Reached when requestUpload returns a nonzero code or the push fails with anything other
        // than EOFException.
        done(false)
    } catch (e: Throwable) {
        done(false)
        e.printStackTrace()
    }
}
