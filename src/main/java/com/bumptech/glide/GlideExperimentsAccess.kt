package com.bumptech.glide

/**
 * The experiments a Glide instance was built with. Glide keeps its GlideContext (which holds them)
 * package-private, so the app reads them from this package: AppUtils.createGlideRegistry asks
 * whether the bitmap ImageDecoder experiment is on, as Glide's own registry set-up does.
 */
fun Glide.experiments(): GlideExperiments = glideContext.experiments

/** Whether the bitmap ImageDecoder experiment (GlideBuilder.setImageDecoderEnabledForBitmaps) is on. */
fun GlideExperiments.imageDecoderForBitmapsEnabled(): Boolean =
    isEnabled(GlideBuilder.EnableImageDecoderForBitmaps::class.java)
