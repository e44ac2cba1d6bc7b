package app.core2;

import kotlinx.coroutines.GlobalScope;
import xl.CoroutineLauncher;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.TypeAdapter;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.ads.AdPriceUtils;
import app.ads.DelayedLoadCoroutine;
import app.ads.InitializableSdk;
import app.ads.FacebookTradPlusInterstitialAdapter;
import app.ads.PriceSample;
import app.ads.TradPlusInitAdapter;

/* the Gson converter role's response body (the library's, kept as text below):
import lp.v0_2;
*/

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* the insets listener role's classes (the library's, kept as text below):
import v1.g1_2;
import v1.g2_2;
import v1.y1_2;
*/

/**
 * Each constructor fixes what first and second hold. Each interface method casts them to its own
 * expected types, so using an instance built by another constructor throws ClassCastException.
 */
// Its other roles' interfaces (CameraX's FutureCallback, the insets listener, Glide's DataCallback, Firebase's SuccessContinuation, the barcode view's callback) went with their methods, kept as text below.
public final class AdapterBridge implements InterstitialAdListener {
    public Object first;
    public Object second;

    public AdapterBridge() {
        this.first = new HashMap<>();
    }

    /* the ViewPager's insets listener (androidx's own internals), merged into this class by the minifier; nothing of the app calls it; kept as text:
    public AdapterBridge(androidx.viewpager.widget.j_2 pager) {
        this.first = pager;
        this.second = new Rect();
    }
    */

    public AdapterBridge(androidx.room.RoomDatabase roomDatabase) {
        this.second = roomDatabase;
        this.first = new app.work.InsertionAdapter(this, roomDatabase, 11);
    }

    public AdapterBridge(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Unlike the two-argument form, obj goes to second and obj2 to first, and the int is ignored.
     */
    public AdapterBridge(Object obj, Object obj2, int i) {
        this.second = obj;
        this.first = obj2;
    }

    /**
     * rentalPeriod is required and throws JSONException when absent. A missing or empty
     * rentalExpirationPeriod is stored as null, not "".
     */
    public AdapterBridge(JSONObject jSONObject) throws JSONException {
        this.second = jSONObject.getString("rentalPeriod");
        String strOptString = jSONObject.optString("rentalExpirationPeriod");
        this.first = true == strOptString.isEmpty() ? null : strOptString;
    }

    /* CameraX's future callback state (the library's internals), merged into this class by the minifier; nothing of the app calls it; kept as text:
    public AdapterBridge(y.y_2 registry) {
        this.second = registry;
        androidx.lifecycle.MutableLiveData states = new androidx.lifecycle.MutableLiveData();
        this.first = states;
        states.l(new w.d_2(5, null));
    }
    */

    /**
     * The list is seeded with the polynomial 1, so correctErrors can always extend from the last
     * entry.
     */
    /* ZXing's Reed-Solomon encoder (the library's internals; the app's QR code path uses app.versioning.MultiAdapter), merged into this class by the minifier; nothing of the app calls it; kept as text:
    public AdapterBridge(yf.a_2 field) {
        this.second = field;
        ArrayList<yf.b_2> generators = new ArrayList<>();
        this.first = generators;
        generators.add(new yf.b_2(field, new int[]{1}));
    }
    */

    /**
     * Anything that is not an AnimatedImageDrawable fails with IOException rather than being
     * returned as a still image.
     */
    /* Glide's animated-image decoding (the library's internals; the app registers Glide's own decoders), merged into this class by the minifier; nothing of the app calls it; kept as text:
    public static q7.b0_2 decodeAnimatedDrawable(ImageDecoder.Source source, int width, int height, h7.m_2 decodeFormat) throws IOException {
        Drawable drawableDecodeDrawable = ImageDecoder.decodeDrawable(source, new p7.c_2(width, height, decodeFormat));
        if (!(drawableDecodeDrawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + drawableDecodeDrawable);
        }
        return new q7.b0_2((AnimatedImageDrawable) drawableDecodeDrawable, 2);
    }
    */

    /**
     * A late callback for load data that is no longer the generator's current y is dropped. The
     * check is by reference, not equality.
     */
    /* Glide's source-generator data callback (the library's internals), merged into this class by the minifier; nothing of the app calls it; kept as text:
    @Override
    public final void b(Exception exc) {
        j7.j0_2 generator = (j7.j0_2) this.first;
        n7.x_2 loadData = (n7.x_2) this.second;
        n7.x_2 currentLoadData = generator.y;
        if (currentLoadData == null || currentLoadData != loadData) {
            return;
        }
        j7.j0_2 generator2 = (j7.j0_2) this.first;
        n7.x_2 loadData2 = (n7.x_2) this.second;
        j7.g_2 callback = generator2.u;
        j7.f_2 originalKey = generator2.z;
        com.bumptech.glide.load.data.e_2 fetcher = loadData2.c;
        callback.b(originalKey, exc, fetcher, fetcher.j());
    }

    @Override
    public final void c(Object obj) {
        j7.j0_2 generator = (j7.j0_2) this.first;
        n7.x_2 loadData = (n7.x_2) this.second;
        n7.x_2 currentLoadData = generator.y;
        if (currentLoadData == null || currentLoadData != loadData) {
            return;
        }
        j7.j0_2 generator2 = (j7.j0_2) this.first;
        n7.x_2 loadData2 = (n7.x_2) this.second;
        j7.p_2 diskCacheStrategy = generator2.n.p;
        // Null data, or data whose source the disk cache strategy rejects, goes straight to
        // callback.d. Otherwise the data is stored on the generator and only u.c() is called.
        if (obj == null || !diskCacheStrategy.a(loadData2.c.j())) {
            j7.g_2 callback = generator2.u;
            h7.i_2 sourceKey = loadData2.a;
            com.bumptech.glide.load.data.e_2 fetcher = loadData2.c;
            callback.d(sourceKey, obj, fetcher, fetcher.j(), generator2.z);
            return;
        }
        generator2.x = obj;
        generator2.u.c();
    }
    */

    /**
     * The body is closed even when reading or the end-of-document check throws.
     */
    /* Retrofit's Gson response converter (the library's internals), merged into this class by the minifier; nothing of the app calls it; kept as text:
    @Override
    public final Object convert(Object obj) throws IOException {
        v0_2 body = (v0_2) obj;
        com.google.gson.k_2 gson = (com.google.gson.k_2) this.second;
        Reader reader = body.charStream();
        qe.a_2 jsonReader = new qe.a_2(reader);
        int strictness = gson.m;
        // A gson strictness of 0 is applied to the reader as 2.
        if (strictness == 0) {
            strictness = 2;
        }
        if (strictness == 0) {
            throw null;
        }
        jsonReader.H = strictness;
        Object result;
        try {
            result = ((TypeAdapter) this.first).read(jsonReader);
            // 10 marks the end of the JSON document
            if (jsonReader.w0() != 10) {
                throw new com.google.gson.o_2("JSON document was not fully consumed.");
            }
        } finally {
            body.close();
        }
        return result;
    }
    */

    /**
     * Consumed insets are returned unchanged. Otherwise each side is the minimum of the pager's
     * own insets and every child's result. Top 48 with children returning 48 and 0 gives 0.
     */
    /* the ViewPager's insets listener and ZXing's Reed-Solomon encoder (the libraries' internals), merged into this class by the minifier; nothing of the app calls it; kept as text:
    @Override
    public final g2_2 d(View view, g2_2 windowInsets) {
        g2_2 appliedInsets = g1_2.h(view, windowInsets);
        if (appliedInsets.a.m()) {
            return appliedInsets;
        }
        // The rect is held between calls and overwritten on each one.
        Rect rect = (Rect) this.second;
        rect.left = appliedInsets.c();
        rect.top = appliedInsets.e();
        rect.right = appliedInsets.d();
        rect.bottom = appliedInsets.b();
        // Every child is given the same applied insets, not insets reduced by its siblings.
        for (int i = 0; i < ((androidx.viewpager.widget.j_2) this.first).getChildCount(); i++) {
            g2_2 childInsets = g1_2.b(((androidx.viewpager.widget.j_2) this.first).getChildAt(i), appliedInsets);
            rect.left = Math.min(childInsets.c(), rect.left);
            rect.top = Math.min(childInsets.e(), rect.top);
            rect.right = Math.min(childInsets.d(), rect.right);
            rect.bottom = Math.min(childInsets.b(), rect.bottom);
        }
        cf.d_2 builder = new cf.d_2(appliedInsets);
        n1.f_2 insets = n1.f_2.a(rect.left, rect.top, rect.right, rect.bottom);
        ((y1_2) builder.u).d(insets);
        return builder.o();
    }

    // Writes Reed-Solomon error correction bytes into the tail of the given array.
    public final void correctErrors(int i, int[] iArr) {
        // i is the count of error correction words and the first iArr.length - i entries are the
        // data. Both must be positive. For example, 26 entries with i = 10 leave 16 data words and
        // overwrite the last 10.
        if (i != 0) {
            int length = iArr.length - i;
            if (length > 0) {
                // Entry d of the cached list has degree d. Missing entries up to i are each built
                // by multiplying the previous one by a degree-one factor, so later calls reuse
                // them.
                if (i >= ((List) this.first).size()) {
                    List generators = (List) this.first;
                    yf.b_2 lastGenerator = (yf.b_2) generators.get(generators.size() - 1);
                    for (int size = ((List) this.first).size(); size <= i; size++) {
                        yf.a_2 field = (yf.a_2) this.second;
                        lastGenerator = lastGenerator.f(new yf.b_2(field, new int[]{1, field.a[size - 1 + field.g]}));
                        ((List) this.first).add(lastGenerator);
                    }
                }
                yf.b_2 generator = (yf.b_2) ((List) this.first).get(i);
                int[] iArr2 = new int[length];
                System.arraycopy(iArr, 0, iArr2, 0, length);
                yf.a_2 field = (yf.a_2) this.second;
                // Shifting the data up by i means the remainder after dividing by the degree-i
                // generator has at most i coefficients.
                yf.b_2 remainder = new yf.b_2(field, iArr2).g(i, 1);
                yf.a_2 generatorField = generator.a;
                yf.a_2 remainderField = remainder.a;
                if (!remainderField.equals(generatorField)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                if (generator.d()) {
                    throw new IllegalArgumentException("Divide by 0");
                }
                int[] generatorCoefficients = generator.b;
                int inverseLeading = remainderField.b(generator.c(generatorCoefficients.length - 1));
                yf.b_2 quotient = remainderField.c;
                int[] remainderCoefficients;
                // This is long division. Each step cancels the remainder's leading term using
                // inverseLeading. It stops once the remainder's degree is below the generator's or
                // the remainder is zero.
                while (true) {
                    remainderCoefficients = remainder.b;
                    if (remainderCoefficients.length - 1 < generatorCoefficients.length - 1 || remainder.d()) {
                        break;
                    }
                    int degreeDifference = remainderCoefficients.length - 1 - (generatorCoefficients.length - 1);
                    int scale = remainderField.c(remainder.c(remainderCoefficients.length - 1), inverseLeading);
                    yf.b_2 term = generator.g(degreeDifference, scale);
                    quotient = quotient.a(remainderField.a(degreeDifference, scale));
                    remainder = remainder.a(term);
                }
                // A remainder with leading zeros has fewer than i coefficients, so the gap is
                // zero-filled to right-align it. With i = 10 and 8 coefficients, two zeros come
                // first.
                int length2 = i - remainderCoefficients.length;
                for (int i2 = 0; i2 < length2; i2++) {
                    iArr[length + i2] = 0;
                }
                System.arraycopy(remainderCoefficients, 0, iArr, length + length2, remainderCoefficients.length);
                return;
            }
            throw new IllegalArgumentException("No data bytes provided");
        }
        throw new IllegalArgumentException("No error correction bytes");
    }
    */

    /**
     * Each rollout becomes one entry stamped with container.f. Only the first affected key is
     * used, and a missing one becomes "".
     */
    /* Firebase Remote Config's rollouts state (the library's internals; the app's remote config is a stand-in), merged into this class by the minifier; nothing of the app calls it; kept as text:
    public final he.e_2 rLshift(ee.f_2 container) throws de.e_2 {
        long j = container.f;
        HashSet roundedBitCount = new HashSet();
        for (int i2 = 0; i2 < container.g.length(); i2++) {
            try {
                JSONObject jSONObject = container.g.getJSONObject(i2);
                String string = jSONObject.getString("rolloutId");
                JSONArray jSONArray = jSONObject.getJSONArray("affectedParameterKeys");
                if (jSONArray.length() > 1) {
                    String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", string, jSONArray);
                }
                String strOptString = jSONArray.optString(0, "");
                ee.f_2 activeConfigs = ((ee.d_2) this.second).c();
                String string2 = null;
                String str;
                if (activeConfigs != null) {
                    try {
                        str = activeConfigs.b.getString(strOptString);
                    } catch (JSONException ignored) {
                        str = null;
                    }
                } else {
                    str = null;
                }
                // The value comes from the active configs in second, then the defaults in first,
                // then "".
                if (str == null) {
                    ee.f_2 defaultConfigs = ((ee.d_2) this.first).c();
                    if (defaultConfigs != null) {
                        try {
                            string2 = defaultConfigs.b.getString(strOptString);
                        } catch (JSONException ignored) {
                        }
                    }
                    str = string2 != null ? string2 : "";
                }
                he.c_2 builder = new he.c_2();
                if (string == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.a = string;
                String variantId = jSONObject.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.b = variantId;
                if (strOptString == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.c = strOptString;
                builder.d = str;
                builder.e = j;
                builder.f |= 1;
                roundedBitCount.add(builder.a());
            } catch (JSONException e) {
                throw new de.e_2("Exception parsing rollouts metadata to create RolloutsState.", e);
            }
        }
        return new he.e_2(roundedBitCount);
    }
    */

    public final void insertHeader(HeaderHistory header) {
        ((RoomDatabase) this.second).assertNotSuspendingTransaction();
        ((RoomDatabase) this.second).beginTransaction();
        // p() is reached only when q returns normally, and f() runs even if q throws.
        try {
            ((EntityInsertionAdapter) this.first).insert(header);
            ((RoomDatabase) this.second).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.second).endTransaction();
        }
    }

    /**
     * Returns null when no row matches. NULL columns stay null rather than becoming 0 or "".
     */
    public final HeaderHistory findHeaderByUrl(String url) {
        g5.c0_2 query = g5.c0_2.a(1, "select * from header_history where url = ? limit 1");
        if (url == null) {
            query.y(1);
        } else {
            query.g(1, url);
        }
        ((RoomDatabase) this.second).assertNotSuspendingTransaction();
        Cursor cursor = w5.g0_2.P((RoomDatabase) this.second, query, false);
        HeaderHistory header;
        try {
            int idIndex = a0.i_2.H(cursor, "id");
            int urlIndex = a0.i_2.H(cursor, "url");
            int headerJsonIndex = a0.i_2.H(cursor, "headerJson");
            header = null;
            if (cursor.moveToFirst()) {
                header = new HeaderHistory();
                header.id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                header.url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                header.headerJson = cursor.isNull(headerJsonIndex) ? null : cursor.getString(headerJsonIndex);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return header;
    }

    @Override
    public void onAdClicked(TPAdInfo tpAdInfo) {
        ((FacebookTradPlusInterstitialAdapter) this.first).notifyClicked();
    }

    @Override
    public void onAdClosed(TPAdInfo tpAdInfo) {
        ((FacebookTradPlusInterstitialAdapter) this.first).notifyClosed();
    }

    /**
     * A null error is reported as code 0 with a null message.
     */
    @Override
    public void onAdFailed(TPAdError tpAdError) {
        ((FacebookTradPlusInterstitialAdapter) this.first).notifyLoadFailed(tpAdError != null ? tpAdError.getErrorCode() : 0, tpAdError != null ? tpAdError.getErrorMsg() : null);
    }

    @Override
    public void onAdImpression(TPAdInfo tpAdInfo) {
        ((FacebookTradPlusInterstitialAdapter) this.first).unmarkLoading();
        ((FacebookTradPlusInterstitialAdapter) this.first).notifyImpression();
        PriceSample adPriceInfo = AdPriceUtils.toAdPriceInfo(tpAdInfo);
        ((FacebookTradPlusInterstitialAdapter) this.first).onPaidRevenue(adPriceInfo);
    }

    @Override
    public void onAdLoaded(TPAdInfo tpAdInfo) {
        InitializableSdk initAdapter = app.sharing.events.AdCacheManager.getSdk(22);
        // The same ad unit must not be reported as loaded twice
        if (initAdapter instanceof TradPlusInitAdapter && ((TradPlusInitAdapter) initAdapter).cachedKeys.contains((String) this.second)) {
            ((FacebookTradPlusInterstitialAdapter) this.first).notifyLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        // Recording the unit makes any later load callback for it report -10009 instead.
        FacebookTradPlusInterstitialAdapter interstitialAdapter = (FacebookTradPlusInterstitialAdapter) this.first;
        InitializableSdk initAdapter2 = app.sharing.events.AdCacheManager.getSdk(22);
        if (initAdapter2 instanceof TradPlusInitAdapter) {
            ((TradPlusInitAdapter) initAdapter2).cachedKeys.add(interstitialAdapter.unitId);
        }
        // A failed source lookup is only printed and does not stop the load.
        if (tpAdInfo != null) {
            try {
                ((FacebookTradPlusInterstitialAdapter) this.first).setPrice(AdPriceUtils.estimateEcpm(tpAdInfo.tpAdUnitId));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        FacebookTradPlusInterstitialAdapter interstitialAdapter2 = (FacebookTradPlusInterstitialAdapter) this.first;
        String adNetworkId;
        if (tpAdInfo == null || (adNetworkId = tpAdInfo.adNetworkId) == null) {
            adNetworkId = "";
        }
        interstitialAdapter2.setNetworkType(AdPriceUtils.networkIdToType(adNetworkId));
        // Load success is passed to DelayedLoadCoroutine rather than notified here.
        CoroutineLauncher.launch(GlobalScope.INSTANCE, null, null, new DelayedLoadCoroutine((FacebookTradPlusInterstitialAdapter) this.first, null), 3);
    }

    @Override
    public void onAdVideoEnd(TPAdInfo tpAdInfo) {
    }

    /**
     * A null error is reported as code 0 with a null message.
     */
    @Override
    public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
        ((FacebookTradPlusInterstitialAdapter) this.first).unmarkLoading();
        ((FacebookTradPlusInterstitialAdapter) this.first).notifyShowFailed(tpAdError != null ? tpAdError.getErrorCode() : 0, tpAdError != null ? tpAdError.getErrorMsg() : null);
    }

    @Override
    public void onAdVideoStart(TPAdInfo tpAdInfo) {
    }

    /* CameraX's future callback, Firebase's success continuation and the barcode view's callback (the libraries' internals), merged into this class by the minifier; nothing of the app calls it; kept as text:
    @Override
    public void onFailure(Throwable throwable) {
        synchronized (((w.o0_2) this.first).w) {
            if (throwable instanceof CancellationException) {
                ((w.o0_2) this.first).c();
                return;
            }
            a0.h_2.z(this.second);
            w.n0_2 companion = w.p0_2.C;
            if (!(throwable instanceof w.j_2) && throwable instanceof w.q0_2) {
                w.q0_2 failure = (w.q0_2) throwable;
            }
            throwable.getMessage();
            throw null;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        w.t0 result = (w.t0) obj;
        synchronized (((w.o0_2) this.first).w) {
            new w.j0_2(result).a((w.o0_2) this.first);
            ((w.o0_2) this.first).u++;
            a0.h_2.z(this.second);
            throw null;
        }
    }

    @Override
    public final void r(List list) {
        // Points are added only while the viewfinder holds fewer than 20. The full list is still
        // forwarded to second.
        for (qf.o_2 point : (List<qf.o_2>) list) {
            ViewfinderView viewfinderView = ((DecoratedBarcodeView) this.first).u;
            if (viewfinderView.z.size() < 20) {
                viewfinderView.z.add(point);
            }
        }
        ((bh.a_2) this.second).r(list);
    }

    @Override
    public Task then(Object obj) {
        // A null result skips the three updates. Either way, the returned task is already complete
        // with null.
        if ((kd.a_2) obj == null) {
            u9.a_2.z.c(5);
        } else {
            ed.m_2.b((ed.m_2) ((li.u_2) ((a0.b_2) this.first).v).v);
            ((ed.m_2) ((li.u_2) ((a0.b_2) this.first).v).v).m.k(null, (Executor) this.second);
            ((ed.m_2) ((li.u_2) ((a0.b_2) this.first).v).v).q.trySetResult(null);
        }
        return Tasks.forResult(null);
    }

    @Override
    public final void z(bh.b_2 result) {
        ((bh.a_2) this.second).z(result);
    }
    */
}
