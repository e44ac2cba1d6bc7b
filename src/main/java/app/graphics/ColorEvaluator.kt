package app.graphics

import android.animation.ArgbEvaluator

/** The colour between two ARGB colours at a fraction (0 start, 1 end), through the platform's ArgbEvaluator. */
object ColorEvaluator {
    private val evaluator = ArgbEvaluator()

    @JvmStatic
    fun evaluate(fraction: Float, startColor: Int, endColor: Int): Any = evaluator.evaluate(fraction, startColor, endColor)
}
