/*
 * Turns recognized text blocks into TranslatedBlock overlays and reports them with two ratios.
 * When speed is 0, the trimmed texts of all blocks go to one batch translation, and the results
 * are paired with blocks by index. If that yields no overlays, each non-empty block is translated
 * on its own, with speed passed as the engine. Every overlay gets its block's box and two layouts
 * from TextRecognizer.buildLayout, one for the source and one for the translation. Both ratios are
 * stored in TranslateHelper's shared fields before onResult runs on the main thread.
 */
package app.news.sync

import android.graphics.RectF
import com.google.mlkit.vision.text.Text
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import function.FunctionThree

internal suspend fun buildOverlays(
    speed: Int,
    fromLang: String,
    blocks: List<Text.TextBlock>,
    onResult: FunctionThree
) {
    val items = mutableListOf<TranslatedBlock>()


    if (speed == 0) {
        val texts = blocks.map { it.text.trim() }
        @Suppress("UNCHECKED_CAST") val list = TranslateHelper.translateList(ArrayList(texts), speed) as List<String>
        // A count mismatch throws away the whole batch, which leaves items empty so the per-block
        // pass runs.
        if (list.size == blocks.size) {
            blocks.forEachIndexed { index, block ->
                val translation = list[index]
                // A block without a bounding box gets no overlay, so items can be shorter than
                // blocks.
                block.boundingBox?.let { rect ->
                    items.add(
                        TranslatedBlock(
                            RectF(rect),
                            TextRecognizer.buildLayout(block.text, rect),
                            TextRecognizer.buildLayout(translation, rect),
                            block.text,
                            translation,
                            fromLang,
                            TranslateHelper.targetLanguage
                        )
                    )
                }
            }
        }
    }

    // This pass translates each block on its own when the batch gave no overlays (every speed but 0).
    if (items.isEmpty()) for (block in blocks) {
        if (block.text.isNotEmpty()) {
            val toLang = TranslateHelper.targetLanguage
            val text = block.text
            val mt = TranslateHelper.translateText(
                text,
                fromLang,
                toLang,
                flag = false,
                engine = speed,
                tag = false
            )
            // Any nonzero code drops only this block.
            if (mt.code == 0) {
                block.boundingBox?.let { rect ->
                    items.add(
                        TranslatedBlock(
                            RectF(rect),
                            TextRecognizer.buildLayout(text, rect),
                            TextRecognizer.buildLayout(mt.text, rect),
                            text,
                            mt.text,
                            fromLang,
                            toLang
                        )
                    )
                }
            }
        }
    }
    // The guard makes zero blocks give 0 rather than 0/0; 3 overlays from 4 blocks give 0.75.
    TranslateHelper.lastScoreTrans = if (blocks.isEmpty()) 0f else items.size.toFloat() / blocks.size
    TranslateHelper.lastScorePolish = if (blocks.isEmpty()) 0f else blocks.count { it.text.isNotEmpty() }.toFloat() / blocks.size
    withContext(Dispatchers.Main) {
        onResult(items, TranslateHelper.lastScoreTrans, TranslateHelper.lastScorePolish)
    }
}
