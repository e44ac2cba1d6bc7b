package app.core2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;

import androidx.room.RoomDatabase;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public final class DownloadDao {

    // What each field holds depends on the constructor that created the instance.
    public Object database;

    public Object insertionAdapter;
    public Object deletionAdapter;

    public Object suffixOrFetcher;
    public Object versionCache;
    public Object rpc;

    /**
     * The casts in each method assume the fields were filled by the matching constructor. The DAO
     * methods need the third constructor, and addHeaders and send2 need the fourth. Any other
     * pairing fails with ClassCastException.
     */
    public DownloadDao(Drawable.Callback callback) {
        this.database = new com.airbnb.lottie.model.MutablePair();
        this.insertionAdapter = new HashMap();
        this.rpc = new HashMap();
        // This is the default file suffix, set before the View check so it holds on both paths.
        this.suffixOrFetcher = ".ttf";
        this.versionCache = null;
        // Without a View there is no Context to reach the assets. deletionAdapter stays null, so
        // anything that loads files from assets through this instance has no AssetManager to use.
        if (!(callback instanceof View)) {
            com.airbnb.lottie.utils.Logger.warning("LottieDrawable must be inside of a view for images to work.");
            deletionAdapter = null;
            return;
        }
        deletionAdapter = ((View) callback).getContext().getAssets();
    }

    public DownloadDao(ViewStub viewStub) {
        StubInflateListener inflateListener = new StubInflateListener(this);
        // The listener is kept in a field as well as registered, so this object can reach it after
        // the stub inflates.
        suffixOrFetcher = inflateListener;
        database = viewStub;
        viewStub.setOnInflateListener((ViewStub.OnInflateListener) inflateListener);
    }

    public DownloadDao(final androidx.room.RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new app.work.InsertionAdapter(this, roomDatabase, 14);
        this.rpc = new ScrollCallback(roomDatabase, 0);
        this.deletionAdapter = new ScrollCallback(roomDatabase, 1);
        this.versionCache = new NavigationConfig(roomDatabase, 0);
        this.suffixOrFetcher = new NavigationConfig(roomDatabase, 1);
    }

    /* Firebase Messaging's GmsRpc role, merged into this class by the minifier: its sc/y/vd/wd/td/ce/f/l names are
     * firebase-messaging/-common internals (most package-private, none served under these names), and nothing in the
     * app builds a DownloadDao for it (the served firebase-messaging sends its own requests). Kept as text, out of
     * the build; no line of it is changed or removed.
    public DownloadDao(sc.g_2 app, y.y_2 store, vd.c_2 userAgentProvider, vd.c_2 heartbeatProvider, wd.e_2 tokenProvider) {
        app.a();
        Context context = app.a;
        // The Rpc is built once here from the app's Context and reused by every send2 call.
        Rpc rpc = new Rpc(context);
        this.database = app;
        this.insertionAdapter = store;
        this.rpc = rpc;
        this.deletionAdapter = userAgentProvider;
        this.versionCache = heartbeatProvider;
        this.suffixOrFetcher = tokenProvider;
    }
    */

    public final void deleteByDir(String dir) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        // The statement is always handed back in the outer finally, even when the transaction
        // throws, so it is never left acquired.
        AcquiredStatement acquire = AcquiredStatement.acquire(this.suffixOrFetcher);
        if (dir == null) {
            acquire.y(1);
        } else {
            acquire.g(1, dir);
        }
        try {
            ((RoomDatabase) this.database).beginTransaction();
            try {
                acquire.F();
                ((RoomDatabase) this.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) this.database).endTransaction();
            }
        } finally {
            acquire.release(this.suffixOrFetcher);
        }
    }

    public final void deleteByUrlAndName(String url, String name) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        AcquiredStatement acquire = AcquiredStatement.acquire(this.versionCache);
        if (url == null) {
            acquire.y(1);
        } else {
            acquire.g(1, url);
        }
        if (name == null) {
            acquire.y(2);
        } else {
            acquire.g(2, name);
        }
        try {
            ((RoomDatabase) this.database).beginTransaction();
            try {
                acquire.F();
                ((RoomDatabase) this.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) this.database).endTransaction();
            }
        } finally {
            acquire.release(this.versionCache);
        }
    }

    /**
     * This only chains a continuation. The original task is not awaited here.
     */
    /* (GmsRpc role, see the note above: kept as text, out of the build.)
    public final Task handleTask(Task task) {
        return task.continueWith(new l.a_2(19), new com.google.firebase.messaging.m_2(this, 21));
    }
    */

    /**
     * Binding and commit happen inside one transaction, and the finally always closes it.
     */
    public final void delete(DownloadFileInfo adResult) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        ((RoomDatabase) this.database).beginTransaction();
        try {
            ((ScrollCallback) this.rpc).handle(adResult);
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
        }
    }

    public final DownloadFileInfo findByUrlAndName(String originalUrl, String name) {
        // Only the first matching row is read. If there is no match, this returns null rather than
        // throwing.
        g5.c0_2 acquire = g5.c0_2.a(2, "select * from m3u8downloadfile where originalUrl = ? and name = ?");
        // This starts as null, so a NULL codec column leaves the field null.
        String codec = null;
        if (originalUrl == null) {
            acquire.y(1);
        } else {
            acquire.g(1, originalUrl);
        }
        if (name == null) {
            acquire.y(2);
        } else {
            acquire.g(2, name);
        }
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        Cursor query = w5.g0_2.P((RoomDatabase) this.database, acquire, false);
        try {
            int columnIndexOrThrow = a0.i_2.H(query, "id");
            int columnIndexOrThrow2 = a0.i_2.H(query, "originalUrl");
            int columnIndexOrThrow3 = a0.i_2.H(query, "name");
            int columnIndexOrThrow4 = a0.i_2.H(query, "redirectUrl");
            int columnIndexOrThrow5 = a0.i_2.H(query, "fileSize");
            int columnIndexOrThrow6 = a0.i_2.H(query, "currentSize");
            int columnIndexOrThrow7 = a0.i_2.H(query, "tsSize");
            int columnIndexOrThrow8 = a0.i_2.H(query, "tsCompleteSize");
            int columnIndexOrThrow9 = a0.i_2.H(query, "createTime");
            int columnIndexOrThrow10 = a0.i_2.H(query, "duration");
            int columnIndexOrThrow11 = a0.i_2.H(query, "dir");
            int columnIndexOrThrow12 = a0.i_2.H(query, "thumb");
            int columnIndexOrThrow13 = a0.i_2.H(query, "codec");
            DownloadFileInfo adResult = null;
            if (query.moveToFirst()) {
                adResult = new DownloadFileInfo();
                adResult.id = query.getInt(columnIndexOrThrow);
                adResult.originalUrl = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                adResult.name = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                adResult.redirectUrl = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                adResult.fileSize = query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5));
                adResult.currentSize = query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6));
                adResult.tsSize = query.isNull(columnIndexOrThrow7) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow7));
                adResult.tsCompleteSize = query.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow8));
                adResult.createTime = query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9));
                adResult.duration = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
                adResult.dir = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                adResult.thumb = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                if (!query.isNull(columnIndexOrThrow13)) {
                    codec = query.getString(columnIndexOrThrow13);
                }
                adResult.codec = codec;
            }
            return adResult;
        } finally {
            query.close();
            acquire.release();
        }
    }

    public final DownloadFileInfo findByDir(String dir) {
        // Like findByUrlAndName, this reads only the first row and returns null when nothing
        // matches.
        g5.c0_2 acquire = g5.c0_2.a(1, "select * from m3u8downloadfile where dir = ?");
        String codec = null;
        if (dir == null) {
            acquire.y(1);
        } else {
            acquire.g(1, dir);
        }
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        Cursor query = w5.g0_2.P((RoomDatabase) this.database, acquire, false);
        try {
            int columnIndexOrThrow = a0.i_2.H(query, "id");
            int columnIndexOrThrow2 = a0.i_2.H(query, "originalUrl");
            int columnIndexOrThrow3 = a0.i_2.H(query, "name");
            int columnIndexOrThrow4 = a0.i_2.H(query, "redirectUrl");
            int columnIndexOrThrow5 = a0.i_2.H(query, "fileSize");
            int columnIndexOrThrow6 = a0.i_2.H(query, "currentSize");
            int columnIndexOrThrow7 = a0.i_2.H(query, "tsSize");
            int columnIndexOrThrow8 = a0.i_2.H(query, "tsCompleteSize");
            int columnIndexOrThrow9 = a0.i_2.H(query, "createTime");
            int columnIndexOrThrow10 = a0.i_2.H(query, "duration");
            int columnIndexOrThrow11 = a0.i_2.H(query, "dir");
            int columnIndexOrThrow12 = a0.i_2.H(query, "thumb");
            int columnIndexOrThrow13 = a0.i_2.H(query, "codec");
            DownloadFileInfo adResult = null;
            if (query.moveToFirst()) {
                adResult = new DownloadFileInfo();
                adResult.id = query.getInt(columnIndexOrThrow);
                adResult.originalUrl = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                adResult.name = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                adResult.redirectUrl = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                adResult.fileSize = query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5));
                adResult.currentSize = query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6));
                adResult.tsSize = query.isNull(columnIndexOrThrow7) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow7));
                adResult.tsCompleteSize = query.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow8));
                adResult.createTime = query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9));
                adResult.duration = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
                adResult.dir = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                adResult.thumb = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                if (!query.isNull(columnIndexOrThrow13)) {
                    codec = query.getString(columnIndexOrThrow13);
                }
                adResult.codec = codec;
            }
            return adResult;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /* (GmsRpc role, see the note above: kept as text, out of the build.)
    public final void addHeaders(Bundle bundle, String sender, String scope) throws ExecutionException, InterruptedException {
        bundle.putString("scope", scope);
        bundle.putString("sender", sender);
        // The subtype is deliberately the same value as sender.
        bundle.putString("subtype", sender);
        sc.g_2 app = (sc.g_2) this.database;
        app.a();
        bundle.putString("gmp_app_id", app.c.b);
        y.y_2 store = (y.y_2) this.insertionAdapter;
        int gmsVersionCode;
        // The Play services version code is cached in the store. If the package is missing, it
        // stays 0 and the lookup is retried on the next call, while "0" is sent as gmsv.
        synchronized (store) {
            if (store.a == 0) {
                PackageInfo packageInfo = null;
                try {
                    packageInfo = ((Context) store.c).getPackageManager().getPackageInfo("com.google.android.gms", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.toString();
                }
                if (packageInfo != null) {
                    store.a = packageInfo.versionCode;
                }
            }
            gmsVersionCode = store.a;
        }
        bundle.putString("gmsv", Integer.toString(gmsVersionCode));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((y.y_2) this.insertionAdapter).a());
        y.y_2 store2 = (y.y_2) this.insertionAdapter;
        String appVersionName;
        // The app version name is filled lazily under the same lock, so concurrent callers do not
        // each compute it.
        synchronized (store2) {
            if (((String) store2.e) == null) {
                store2.e();
            }
            appVersionName = (String) store2.e;
        }
        bundle.putString("app_ver_name", appVersionName);
        sc.g_2 app2 = (sc.g_2) this.database;
        app2.a();
        String appName = app2.b;
        String appNameHash = "[HASH-ERROR]";
        try {
            // Flag 11 is Base64 URL_SAFE | NO_WRAP | NO_PADDING. A 20-byte SHA-1 digest encodes to
            // 27 characters with no trailing "=" or newline. The placeholder stays only if SHA-1
            // is unavailable.
            appNameHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.getBytes()), 11);
        } catch (NoSuchAlgorithmException ignored) {
        }
        bundle.putString("firebase-app-name-hash", appNameHash);
        // Tasks.await blocks, so this method must run off the main thread. A failed auth-token
        // fetch is only logged and the header is skipped.
        try {
            String authToken = ((wd.b_2) Tasks.await(((wd.d_2) ((wd.e_2) this.suffixOrFetcher)).d())).a;
            if (!TextUtils.isEmpty(authToken)) {
                bundle.putString("Goog-Firebase-Installations-Auth", authToken);
            }
        } catch (InterruptedException | ExecutionException e2) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e2);
        }
        // Unlike the token above, a failure here is not caught. It propagates, and send2 turns it
        // into a failed Task.
        bundle.putString("appid", (String) Tasks.await(((wd.d_2) ((wd.e_2) this.suffixOrFetcher)).c()));
        bundle.putString("cliv", "fcm-23.4.1");
        vd.c_2 heartbeatProvider = (vd.c_2) this.versionCache;
        vd.c_2 userAgentProvider = (vd.c_2) this.deletionAdapter;
        td.g_2 heartbeatInfo = (td.g_2) heartbeatProvider.get();
        ce.b_2 userAgentBuilder = (ce.b_2) userAgentProvider.get();
        // Both providers may return null. In that case no heartbeat or client headers are added at
        // all.
        if (heartbeatInfo != null && userAgentBuilder != null) {
            td.d_2 heartbeatStorage = (td.d_2) heartbeatInfo;
            int heartbeatCode;
            // Checking and recording the date happen under the storage lock, so two concurrent
            // sends cannot both report the same day's heartbeat.
            synchronized (heartbeatStorage) {
                long currentTimeMillis = System.currentTimeMillis();
                td.h_2 heartbeatPrefs = (td.h_2) heartbeatStorage.a.get();
                boolean shouldSend;
                synchronized (heartbeatPrefs) {
                    shouldSend = heartbeatPrefs.g(currentTimeMillis);
                }
                if (shouldSend) {
                    synchronized (heartbeatPrefs) {
                        String formatDate = heartbeatPrefs.d(System.currentTimeMillis());
                        // commit() writes synchronously, so the date is stored before the
                        // heartbeat header is attached.
                        heartbeatPrefs.a.edit().putString("last-used-date", formatDate).commit();
                        heartbeatPrefs.f(formatDate);
                        heartbeatCode = 3;
                    }
                } else {
                    heartbeatCode = 1;
                }
            }
            // Code 1 means nothing to report. Only code 3, set after recording the date, adds
            // these headers.
            if (heartbeatCode != 1) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(f.a_2.b(heartbeatCode)));
                bundle.putString("Firebase-Client", userAgentBuilder.a());
            }
        }
    }

    public final Task send2(Bundle bundle, String sender, String scope) {
        // The headers must be complete before sending. Checked await failures become a failed Task
        // instead of being thrown to the caller.
        try {
            addHeaders(bundle, sender, scope);
            return ((Rpc) this.rpc).send(bundle);
        } catch (InterruptedException | ExecutionException e) {
            return Tasks.forException(e);
        }
    }
    */

    /**
     * The insert runs in its own transaction. If n throws, p is skipped and the finally still runs
     * f.
     */
    public final void insert(DownloadFileInfo adResult) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        ((RoomDatabase) this.database).beginTransaction();
        try {
            ((ScrollCallback) this.deletionAdapter).handle(adResult);
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
        }
    }

    /** The HLS record of the download from url saved as fileName (findByUrlAndName), under the name the downloaded-file loader uses. */
    public final DownloadFileInfo findByUrlAndFileName(String url, String fileName) {
        return findByUrlAndName(url, fileName);
    }
}
