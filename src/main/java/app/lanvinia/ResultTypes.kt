package app.lanvinia

/** A failed kotlin.Result, as a continuation is resumed with it. */
typealias ResultFailure = Result<Any?>

/** kotlin.Result's companion (Result.success / Result.failure). */
typealias ResultCompanion = Result.Companion
