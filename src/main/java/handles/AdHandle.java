package handles;

import android.content.Context;

import com.tools.web.hi.browser.app.BaseApplication;

import db.DbUtil;

/**
 * The show side of one ad format (app.ads3's AdControllerBase holds one): the placement key it
 * reports under ({@link #key}, also {@link #name}), the format's controller ({@link #controller}),
 * the format's shared ad cache ({@link #cache}, an AdSyncLocks AdCacheStore) and the app context.
 * Each format surfaces its messages its own way: the log formats override {@link #log}, the banner
 * format shows errors to the user ({@link #onError}).
 */
public abstract class AdHandle {
    public final String key;
    public final String name;
    public final Object controller;
    public final Object cache;
    public final Context context;

    protected AdHandle(String key, Object controller, Object cache) {
        this.key = key;
        this.name = key;
        this.controller = controller;
        this.cache = cache;
        this.context = BaseApplication.getApplication();
    }

    /** A message of this format, written to the log under its key (INFO). */
    public void log(String message) {
        DbUtil.write(key, message, 4);
    }

    /** An error message of this format: logged (the banner format shows it to the user instead). */
    public void onError(String message) {
        log(message);
    }
}
