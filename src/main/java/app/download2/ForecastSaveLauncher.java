/*
 * Two-argument function that captures an id, a media item and download info, and forwards them
 * with the Boolean and String it receives to ConvertQueueKt.launchMediaScan, always returning
 * Unit.
 */
package app.download2;

import app.billing2.AppUtils;
import app.core2.DownloadFileInfo;
import app.core2.MediaItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import xl.CoroutineLauncher;
import kotlin.jvm.internal.Lambda;

public final class ForecastSaveLauncher extends Lambda implements Function2 {
    public final long userId;
    public final MediaItem request;
    public final DownloadFileInfo params;

    public ForecastSaveLauncher(long id, MediaItem mediaItem, DownloadFileInfo forecastDownloadInfo) {
        super(2);
        this.userId = id;
        this.request = mediaItem;
        this.params = forecastDownloadInfo;
    }

    @Override
    public final Object invoke(Object flagArg, Object textArg) {
        // A null first argument fails on unboxing, and wrong argument types fail the casts, before
        // launchMediaScan is reached.
        boolean flag = ((Boolean) flagArg).booleanValue();
        String text = (String) textArg;
        ConvertQueueKt.launchMediaScan(this.userId, this.request, this.params, flag, text);
        return Unit.INSTANCE;
    }
}
