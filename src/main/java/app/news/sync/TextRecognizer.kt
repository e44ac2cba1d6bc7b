/*
 * Runs ML Kit text recognition with a model chosen by source language, and sizes text to fit
 * boxes. recognize clears the shared collection on the main thread, then starts processing. A
 * success hands the result to PermissionCallback through SuccessCallback, and a failure reports an
 * empty result through FailureCallback. The client is closed once the task completes.
 * buildOverlays uses buildLayout to fit both source and translated text into each block's box.
 */
package app.news.sync

import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import function.FunctionThree
import kotlin.jvm.internal.Ref
import kotlin.math.abs

object TextRecognizer {

    val devanagariLangs = setOf("hi", "mr", "ne", "sa")

    // Binary-searches the largest text size whose layout still fits inside rect.
    fun buildLayout(text: String, rect: Rect): StaticLayout {
        // size is the upper bound, starting at the box height, and base is the largest size known
        // to fit, starting at 0; a box 1px tall or less lays out at size 0.
        var size = rect.height()
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = size.toFloat()
        var base = 0
        lateinit var layout: StaticLayout
        while (true) {
            // Tries the midpoint: a height of 40 tries 20, then 30 if 20 fit; once the bounds
            // meet, base is used.
            paint.textSize = if (abs(size - base) <= 1) base.toFloat() else (size + base) / 2f
            layout = StaticLayout.Builder
                .obtain(text, 0, text.length, paint, rect.width())
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1.1f)
                .build()
            // Stops once the bounds are within 1px and returns the layout just built at the
            // lower bound.
            if (abs(size - base) <= 1) break
            val maxLineWidth = (0 until layout.lineCount).maxOfOrNull { layout.getLineWidth(it) }
                ?: 0f
            // A fit needs strictly less height and width than the box; it raises base, and
            // otherwise the tried size becomes the new upper bound.
            if (layout.height < rect.height() && maxLineWidth < rect.width()) {
                base = paint.textSize.toInt()
            } else {
                size = paint.textSize.toInt()
            }
        }

        return layout
    }

    suspend fun recognize(
        image: InputImage,
        fromLang: String,
        speed: Int,
        actionFactory: MutableCollection<*>,
        onResult: FunctionThree
    ) {
        // "zh-TW" or "yue" pick the Chinese model and "mr" picks Devanagari; any unmatched code,
        // such as "fr", uses Latin.
        val options = when {
            fromLang.startsWith("zh-") || fromLang == "yue" -> {
                ChineseTextRecognizerOptions.Builder().build()
            }
            fromLang == "ja" -> {
                JapaneseTextRecognizerOptions.Builder().build()
            }
            fromLang == "ko" -> {
                KoreanTextRecognizerOptions.Builder().build()
            }
            fromLang in devanagariLangs -> {
                DevanagariTextRecognizerOptions.Builder().build()
            }
            else -> {
                TextRecognizerOptions.Builder().build()
            }
        }

        var client = TextRecognition.getClient(options)

        withContext(Dispatchers.Main) {
            actionFactory.clear()
        }
        val startTime = Ref.LongRef()
        startTime.element = System.currentTimeMillis()
        // process is asynchronous, so recognize returns before either listener runs.
        val task = client.process(image)
        task.addOnSuccessListener(
            SuccessCallback(
                0,
                PermissionCallback(startTime, fromLang, speed, onResult)
            )
        )
            .addOnFailureListener(FailureCallback(onResult))
            .addOnCompleteListener { client.close() }
    }

}
