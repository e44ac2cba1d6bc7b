package app.versioning;

import android.content.ClipData;
import android.content.ContentResolver;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;

/* Imports of the roles kept below as text (nothing in the app constructs them); the kept roles' imports follow.
import androidx.appcompat.widget.h1_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.decoder.CryptoInfo;

import bookmarks.BookmarkEditResult;

import codec.NewsDetailFragment;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonParseException;
import com.tp.adx.sdk.ui.InnerActivity;

import config.OverrideSet;

import coordinator.ChildLayoutParams;

import java.io.ByteArrayInputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.WeakHashMap;

import loader.AdItem;
import loader.ContentUriLoader;
import loader.LoadFolderBlock;
import loader.ParseEntriesContinuation;
import loader.ResourceLoader;

import logging.MediaLog;

import media.PlayerHost;
import media.PlayerListener;

import reedsolomon.DecodingException;
import reedsolomon.GaloisField;
import reedsolomon.GaloisPolynomial;

import scripts.InjectionListener;
import scripts.InjectionTask;
import scripts.JavaScriptInjector;

import settings.ValueOverride;

import values.Value;

import viewcompat.ClipContentBuilder;
import viewcompat.ClipContentBuilder31;
import viewcompat.FolderGroup;
import viewcompat.InsetsListener;
import viewcompat.ViewCompatState;
import viewcompat.WindowInsetsImpl;

import worker.AdImage;
import worker.ErrorNotifier;
*/
import java.io.ByteArrayInputStream;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;

import reedsolomon.GaloisField;
import reedsolomon.GenericGFPoly;
import reedsolomon.ReedSolomonException;

/**
 * Adapter whose behavior depends on {@code kind} and the wrapped {@code value}.
 */
public final class MultiAdapter {

    /**
     * Its type is fixed by the constructor and kind; each method casts it, so calling a method
     * meant for another wrapped type throws ClassCastException.
     */
    public final Object value;
    public volatile static MultiAdapter instance;
    public int kind;


    public MultiAdapter(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        // Accepts e.g. "data:image/png;base64,AAAA", which decodes to three zero bytes; a null URL
        // throws at startsWith.
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }

        // The comma separates the header from the base64 payload.
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }

        // Only the header before the first comma is checked, so parameters may precede ";base64".
        if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }

        // Malformed base64 makes Base64.decode throw IllegalArgumentException; an empty payload
        // gives an empty stream.
        byte[] decoded = Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(decoded);
    }

/* Roles nothing in the app constructs (ClipData content builder, kind 6; media3 codec adapter and volume roles), kept as text:
    public MultiAdapter(ClipData clipData, int n) {
        super();
        this.kind = 6;
        this.value = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new ClipContentBuilder31(clipData, n) : new ClipContentBuilder(clipData, n);
    }

    @Override
    public final void setVolume(float v) {
        ((PlayerHost)this.value).player.setVolume(v);
    }

    @Override
    public final void start() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void drain() {
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final void queueSecureBuffer(int n, CryptoInfo cryptoInfo, long n2, int n3) {
        ((MediaCodec)this.value).queueSecureInputBuffer(n, 0, cryptoInfo.getFrameworkCryptoInfo(), n2, n3);
    }

    @Override
    public final void setCodecParameters(Bundle bundle) {
        ((MediaCodec)this.value).setParameters(bundle);
    }
*/

    /**
     * MediaCodec takes index, offset, size, time, flags, so n2 is the size, n4 the time and n3 the
     * flags.
     */
/* Roles nothing in the app constructs (media3 codec adapter, Audience Network MediaViewListener, script injection counters, AdImage, TradPlus InnerActivity app-detail listener, OverrideSet, kind 3), kept as text:
    @Override
    public final void queueBuffer(int n, int n2, int n3, long n4) {
        ((MediaCodec)this.value).queueInputBuffer(n, 0, n2, n4, n3);
    }

    @Override
    public final void onComplete(MediaView mediaView) {
        if(((FacebookRtbNativeAd)this.value).d != null)
        {
            ((FacebookRtbNativeAd)this.value).d.onVideoComplete();
        }
    }

    @Override
    public final void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public final void onPause(MediaView mediaView) {
    }

    @Override
    public final void onPlay(MediaView mediaView) {
    }

    @Override
    public final void onVolumeChange(MediaView mediaView, float v) {
    }

    @Override
    public final void mergeCounters(JavaScriptInjector injector) {
        ((InjectionTask)this.value).primaryCount.addAndGet(injector.primaryCount.get());
        ((InjectionTask)this.value).secondaryCount.addAndGet(injector.secondaryCount.get());
        // Runs after both counters are merged, so threads woken on injector.lock observe the new
        // totals.
        synchronized (injector.lock) {
            injector.lock.notifyAll();
        }
        // The result is reported only when the injector's state is 2.
        if ((injector.state.get() == 2) ? true : false) {
            InjectionTask task = (InjectionTask)this.value;
            task.listener.onResult(task.result(), null);
        }
    }

    public MultiAdapter(AdImage AdImage) {
        this(AdImage, 8);
    }

    @Override
    public final void onClose() {
        Object value = this.value;
        ((InnerActivity)value).w.sendUnClickable(((InnerActivity)value).q0, ((InnerActivity)value).r0, "appdetail", "close");
        ((InnerActivity)value).i0.setVisibility(View.GONE);
    }

    @Override
    public final void onAction(String str) {
        boolean equals = "background".equals(str);
        Object value = this.value;
        if (!equals) {
            ((InnerActivity)value).c(str);
        }
        ((InnerActivity)value).w.sendUnClickable(((InnerActivity)value).q0, ((InnerActivity)value).r0, "appdetail", str);
    }

    public MultiAdapter(OverrideSet overrides) {
        super();
        this.kind = 3;
        final ValueOverride override = (ValueOverride) overrides.get(ValueOverride.class);
        // Null when the set holds no ValueOverride; kind is 3.
        this.value = (override == null) ? null : override.value;
    }
*/

    public MultiAdapter(int n) {
        super();
        this.kind = n;
        // 14 makes an ArrayDeque, 16 a HashMap, any other kind a HashSet.
        if (n != 14) {
            if (n != 16) {
                this.value = new HashSet();
                return;
            }
            this.value = new HashMap();
        } else {
            this.value = new ArrayDeque();
        }
    }

    /**
     * Corrects received in place over the GaloisField in value; returns it untouched when every
     * syndrome is zero, and throws DecodingException when it cannot correct.
     */
    public final void correctErrors(int numECBytes, int[] received) throws ReedSolomonException {
        GenericGFPoly received1 = new GenericGFPoly((GaloisField) this.value, received);
        int[] syndromeCoefficients = new int[numECBytes];
        boolean noError = true;
        int idx2 = 0;
        while (idx2 < numECBytes) {
            int eval = received1.evaluateAt(((GaloisField) this.value).expTable[((GaloisField) this.value).generatorBase + idx2]);
            // Syndrome i is received evaluated at expTable[generatorBase + i], stored in reverse
            // so the highest index holds the first.
            syndromeCoefficients[syndromeCoefficients.length - 1 - idx2] = eval;
            if (eval != 0)
                noError = false;
            idx2++;
        }
        if (noError) {
            return;
        }
        GenericGFPoly syndrome = new GenericGFPoly((GaloisField) this.value, syndromeCoefficients);
        GenericGFPoly[] sigmaOmega = runEuclideanAlgorithm(
                ((GaloisField) this.value).buildMonomial(numECBytes, 1), syndrome, numECBytes);
        GenericGFPoly sigma = sigmaOmega[0];
        GenericGFPoly omega = sigmaOmega[1];
        int[] errorLocations = findErrorLocations(sigma);
        int[] errorMagnitudes = findErrorMagnitudes(omega, sigma, errorLocations, ((GaloisField) this.value).generatorBase != 0);
        for (int i = 0; i < errorLocations.length; i++) {
            int location = errorLocations[i];
            // Zero has no logarithm, so a zero location cannot be mapped to a position.
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // Positions count from the end: length 10 and log 3 give index 6; a negative index
            // lies outside received.
            int position = received.length - 1 - ((GaloisField) this.value).logTable[location];
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            // Addition in this field is XOR, so XORing the magnitude removes the error.
            received[position] ^= errorMagnitudes[i];
        }
    }

    private GenericGFPoly[] runEuclideanAlgorithm(
            GenericGFPoly a, GenericGFPoly b, int R) throws ReedSolomonException {
        if (a.coefficients.length - 1 < b.coefficients.length - 1) {
            GenericGFPoly temp = a;
            a = b;
            b = temp;
        }

        GenericGFPoly rLast = a;
        GenericGFPoly r = b;
        GenericGFPoly tLast = ((GaloisField) this.value).zero;
        GenericGFPoly t = ((GaloisField) this.value).one;

        // Run Euclidean algorithm until r's degree is less than R/2
        while (r.coefficients.length - 1 >= R / 2) {
            GenericGFPoly rLastLast = rLast;
            GenericGFPoly tLastLast = tLast;
            rLast = r;
            tLast = t;

            // Divide rLastLast by rLast, with quotient in q and remainder in r
            if (rLast.isZero()) {
                // Euclidean algorithm already terminated?
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            r = rLastLast;
            GenericGFPoly q = ((GaloisField) this.value).zero;
            int denominatorLeadingTerm = rLast.getCoefficient(rLast.coefficients.length - 1);
            int dltInverse = ((GaloisField) this.value).inverse(denominatorLeadingTerm);
            // Long division: each step cancels r's leading term with a scaled shift of rLast.
            while (r.coefficients.length - 1 >= rLast.coefficients.length - 1 && !r.isZero()) {
                int degreeDiff = (r.coefficients.length - 1) - (rLast.coefficients.length - 1);
                int scale = ((GaloisField) this.value).multiply(r.getCoefficient(r.coefficients.length - 1), dltInverse);
                q = q.addOrSubtract(((GaloisField) this.value).buildMonomial(degreeDiff, scale));
                r = r.addOrSubtract(rLast.multiplyByMonomial(degreeDiff, scale));
            }

            // Subtraction equals addition here, giving t_i = q * t_{i-1} + t_{i-2}.
            t = q.multiply(tLast).addOrSubtract(tLastLast);

            if (r.coefficients.length - 1 >= rLast.coefficients.length - 1) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
            }
        }

        int sigmaTildeAtZero = t.getCoefficient(0);
        // sigmaTilde(0) must be nonzero to be normalized to 1; otherwise decoding fails.
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }

        int inverse = ((GaloisField) this.value).inverse(sigmaTildeAtZero);
        // Scaling both by the same inverse makes sigma(0) equal 1 and keeps omega consistent with
        // it.
        GenericGFPoly sigma = t.multiplyByScalar(inverse);
        GenericGFPoly omega = r.multiplyByScalar(inverse);
        return new GenericGFPoly[]{sigma, omega};
    }

    private int[] findErrorLocations(GenericGFPoly errorLocator) throws ReedSolomonException {
        // This is a direct application of Chien's search
        int numErrors = errorLocator.coefficients.length - 1;
        // For sigma = 1 + c*x the root is 1/c, whose inverse is c, so the coefficient is the
        // location.
        if (numErrors == 1) { // shortcut
            return new int[]{errorLocator.getCoefficient(1)};
        }
        int[] result = new int[numErrors];
        int e = 0;
        // Tries every nonzero element, stopping once numErrors roots are found; each root's
        // inverse is an error location.
        for (int i = 1; i < ((GaloisField) this.value).size && e < numErrors; i++) {
            if (errorLocator.evaluateAt(i) == 0) {
                result[e] = ((GaloisField) this.value).inverse(i);
                e++;
            }
        }
        // Fewer roots than the degree means the errors cannot be corrected.
        if (e != numErrors) {
            throw new ReedSolomonException("Error locator degree does not match number of roots");
        }
        return result;
    }

    private int[] findErrorMagnitudes(
            GenericGFPoly errorEvaluator, GenericGFPoly errorLocator, int[] errorLocations, boolean nonZeroBase) {
        int s = errorLocations.length;
        int[] result = new int[s];
        for (int i = 0; i < s; i++) {
            int xiInverse = ((GaloisField) this.value).inverse(errorLocations[i]);
            // Product over j != i of (1 + X_j / X_i), Forney's denominator.
            int denominator = 1;
            for (int j = 0; j < s; j++) {
                if (i != j) {
                    int term = ((GaloisField) this.value).multiply(errorLocations[j], xiInverse);
                    // Adding 1 flips the low bit, e.g. 6 becomes 7 and 7 becomes 6.
                    int termPlus1 = (term & 0x1) == 0 ? term | 1 : term & ~1;
                    denominator = ((GaloisField) this.value).multiply(denominator, termPlus1);
                }
            }
            // Magnitude is omega(1/X_i) divided by the denominator.
            result[i] = ((GaloisField) this.value).multiply(errorEvaluator.evaluateAt(xiInverse), ((GaloisField) this.value).inverse(denominator));
            // Fields with a non-zero generator base need one more factor of xiInverse.
            if (nonZeroBase) {
                result[i] = ((GaloisField) this.value).multiply(result[i], xiInverse);
            }
        }
        return result;
    }


/* Roles kept as text: Glide's UriLoader.AssetFileDescriptorFactory (kind 17; the served Glide registers its own, and AppUtils.createGlideRegistry, a copy of Glide's registry setup, is the only constructor),
 * Gson's EnumSet ObjectConstructor, media3's audio sink error listener, and the libraries' own insets handling of CollapsingToolbarLayout/CoordinatorLayout (kind 5; private fields): nothing in the app constructs them.
    @Override
    public final ResourceLoader createSession(AdItem adItem) {
        return new ContentUriLoader(this);
    }
    @Override
    public final Object j()
    {
        Type type;
        Type elementType;
        // value must be a ParameterizedType whose first argument is a Class, such as
        // EnumSet<TimeUnit>; other types throw with the type in the message.
        if (!(this.value instanceof ParameterizedType)) {
            type = (Type) this.value;
            throw new JsonParseException("Invalid EnumSet type: " + type.toString());
        }
        elementType = ((ParameterizedType)this.value).getActualTypeArguments()[0];
        if (!(elementType instanceof Class)) {
            type = (Type) this.value;
            throw new JsonParseException("Invalid EnumSet type: " + type.toString());
        }
        return EnumSet.noneOf((Class)elementType);
    }

    public final void onAudioSinkError(Exception ex) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", ex);
        Value value = ((AdImage)this.value).eventDispatcher;
        Handler handlerList = (Handler)value.handler;
        // Without a handler the error is only logged.
        if (handlerList != null) {
            handlerList.post(new ErrorNotifier(value, ex, 1));
        }
    }

   @Override
   public final com.bumptech.glide.load.data.e_2 createDataFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2(0, (ContentResolver) this.value, uri);
   }

    @Override
    public final FolderGroup applyWindowInsets(View v, FolderGroup rootInsets) {
        WindowInsetsImpl insets = rootInsets.impl;
        // Kind 5 handles a CoordinatorLayout; every other kind treats value as a
        // CollapsingToolbarLayout.
        switch (this.kind) {
            default: {
                final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)this.value;
                collapsingToolbarLayout.getClass();
                final WeakHashMap tags = ViewCompatState.tags;
                // Insets are stored only when the toolbar fits system windows, otherwise null;
                // layout is requested only when the stored value changes.
                final FolderGroup rRPopup = collapsingToolbarLayout.getFitsSystemWindows() ? rootInsets : null;
                if (!Objects.equals(collapsingToolbarLayout.R_2, rRPopup)) {
                    collapsingToolbarLayout.R_2 = rRPopup;
                    collapsingToolbarLayout.requestLayout();
                }
                // Returns the consumed form, unlike the CoordinatorLayout branch, which returns
                // rootInsets unchanged.
                return insets.consumeSystemInsets();
            }
            case 5: {
                final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.value;
                if (!Objects.equals(coordinatorLayout.G, rootInsets)) {
                    coordinatorLayout.G = rootInsets;
                    final boolean h = rootInsets.getTopInset() > 0;
                    coordinatorLayout.H = h;
                    // Drawing is skipped only with no top inset and no background.
                    coordinatorLayout.setWillNotDraw(!h && coordinatorLayout.getBackground() == null);
                    if (!insets.isConsumed()) {
                        for (int childCount = coordinatorLayout.getChildCount(), i = 0; i < childCount; ++i) {
                            final View child = coordinatorLayout.getChildAt(i);
                            final WeakHashMap tags = ViewCompatState.tags;
                            if (child.getFitsSystemWindows() && ((ChildLayoutParams)child.getLayoutParams()).behavior != null && insets.isConsumed()) {
                                break;
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                return rootInsets;
            }
        }
    }
*/
}
