package app.tasks2

import androidx.work.impl.foreground.ForegroundProcessor
import androidx.work.impl.model.WorkSpecDao

/** What a worker's foreground request needs: the work specs and the processor that runs work in the foreground. */
class JavaScriptInjector(
    @JvmField val workSpecDao: WorkSpecDao,
    @JvmField val foregroundProcessor: ForegroundProcessor,
)
