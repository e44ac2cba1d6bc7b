/*
 * Gson upload body naming the file key, file name and integer file type, with an integer
 * do_generate flag; defaults are 0 or empty.
 */
package api.model

import com.google.gson.annotations.SerializedName

class FileUploadRequest(
    @SerializedName("do_generate")
    val doGenerate: Int = 0,

    @SerializedName("file_key")
    val fileKey: String = "",

    @SerializedName("file_name")
    val fileName: String = "",

    @SerializedName("file_type")
    val fileType: Int = 0
)
