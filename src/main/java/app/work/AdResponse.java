/*
 * A multi-purpose callback and helper whose behaviour depends on which constructor built it. The
 * constructor sets a kind tag and fills the untyped target and extra slots, and each method casts
 * those slots to the types it needs. The methods cover four areas: building a SKU query, searching
 * a ZXing BitMatrix for a white-black-white pattern and measuring black-white-black runs along
 * lines, closing a camera device once its sessions are released, and handling native ad load
 * results. Each method therefore works only on an instance built with matching slot types.
 * Otherwise the casts throw ClassCastException.
 */
package app.work;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraDevice;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;

import app.ads.AnyThinkInitializer;
import app.ads.AtNativeAdLoader;
import app.ads.InitializableSdk;
import app.components.AdDataUtils;
import app.dispatch2.NavigationConfig;
import app.dispatch2.SessionHandle;
import app.media.SkuDetailsParams;
import app.reward.RewardAdHandler;
import app.sharing.events.AdCacheManager;

import backend.BackendContextFactory;
import backend.BackendRegistry;

import bitmap.BitmapHolder;

import callback.ResultCallback;
import capture.BookmarkListUpdateCoroutine;

import compat.DeviceCloser;

import androidx.room.RoomDatabase;

import detector.PatternFinder;
import detector.PatternMatch;
import com.google.zxing.ResultPoint;

import encode.EncodeOptions;
import encode.ImageEncoder;

import factory.InstanceFactory;

import com.google.zxing.common.BitMatrix;

import pool.BitmapStore;

import presenter.BannerAdPresenter;

import app.lanvinia.ValueProvider;

import resource.NewsListEntryType;

import scan.PatternNotFoundException;
import scan.PointCallback;

import source.SourceConfig;
import source.SourceFactory;
import source.SourceOptions;

import stream.StreamSource;

import util.StateOrdinals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AdResponse implements ResultCallback, SourceFactory, ImageEncoder, InstanceFactory, ATNativeNetworkListener {
    /**
     * Tag set by each constructor: 0 Room database, 3 parallel int/float arrays, 5 SKU query, 6
     * empty, 10 context, 12 banner presenter, 13 bit matrix, 15 thread-bound object. Only
     * releaseCamera, onSuccess, onFailure and toString branch on it.
     */
    public int kind;
    /**
     * Untyped slots. Every method casts them without checking, so they must hold the types that
     * method expects.
     */
    public Object target;
    public Object extra;

    public AdResponse() {
        // Leaves target and extra null.
        this.kind = 6;
    }

    public AdResponse(BannerAdPresenter bannerAdPresenter) {
        this.kind = 12;
        // Rejects null before storing. The message text stands as written.
        if (bannerAdPresenter == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }
        this.target = bannerAdPresenter;
    }

    /**
     * The same three values as the (Object, Object, int) constructor, but in a different argument
     * order. Here extra comes before target.
     */
    public AdResponse(int kind, Object extra, Object target) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
    }

    public AdResponse(RoomDatabase roomDatabase) {
        this.kind = 0;
        this.target = roomDatabase;
        // The BaseAdapter receives this instance, the database and 3. The instance is not fully
        // built at that moment.
        this.extra = new BaseAdapter(this, roomDatabase, 3);
    }

    public AdResponse(String str, Map<String, Object> map) {
        // Delegates with kind 5, so the string goes to target and the map to extra.
        this(str, map, 5);
    }

    public AdResponse(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public AdResponse(Context target) {
        this.kind = 10;
        this.target = target;
        this.extra = null;
    }

    public AdResponse(BitMatrix bitMatrix) {
        this.kind = 13;
        this.target = bitMatrix;
    }

    /**
     * Two ints paired with positions 0 and 1 at the same indexes.
     */
    public AdResponse(int first, int second) {
        this.kind = 3;
        this.target = new int[]{first, second};
        this.extra = new float[]{0.0f, 1.0f};
    }

    /**
     * Three ints spread evenly: positions 0, 0.5 and 1.
     */
    public AdResponse(int first, int second, int third) {
        this.kind = 3;
        this.target = new int[]{first, second, third};
        this.extra = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Unboxes two parallel lists. The second list needs at least as many elements as the first,
     * and a null element throws NullPointerException.
     */
    public AdResponse(ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 3;
        int size = arrayList.size();
        this.target = new int[size];
        this.extra = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.target)[i] = ((Integer) arrayList.get(i)).intValue();
            ((float[]) this.extra)[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    public AdResponse(Object obj) {
        this.kind = 15;
        this.target = obj;
        // Records the constructing thread alongside the object.
        this.extra = Thread.currentThread();
    }

    /**
     * Needs a non-null String in target and a non-null List in extra. If either is missing it
     * throws IllegalArgumentException instead of returning partial params.
     */
    public final SkuDetailsParams buildSkuQuery() {
        String str = (String) this.target;
        if (str == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        List list = (List) this.extra;
        if (list == null) {
            throw new IllegalArgumentException("SKU list must be set");
        }
        SkuDetailsParams params = new SkuDetailsParams(0);
        params.skuType = str;
        params.skuList = list;
        return params;
    }

    /**
     * Measures the run from the first point toward the second and from the second toward the
     * first. If one direction yields NaN, it uses the other alone. For example, 70 and 84 give
     * (70+84)/14 = 11. If both are NaN, the result is NaN.
     */
    public final float scoreEdgePair(ResultPoint first, ResultPoint second) {
        int firstX = (int) first.x;
        int firstY = (int) first.y;
        int secondX = (int) second.x;
        int secondY = (int) second.y;
        float forward = measureBothDirections(firstX, firstY, secondX, secondY);
        float backward = measureBothDirections((int) second.x, secondY, (int) first.x, firstY);
        if (Float.isNaN(forward)) {
            return backward / 7.0f;
        }
        if (Float.isNaN(backward)) {
            return forward / 7.0f;
        }
        return (forward + backward) / 14.0f;
    }

    /**
     * The search window spans allowance*moduleSize pixels each side of the estimate, clipped to
     * the matrix. For example, moduleSize 4 and allowance 5 give range 20. With estimatedX 10,
     * left is 0 and searchWidth is 30 on a wide matrix. That passes the 12-pixel minimum.
     */
    public final PatternMatch locateFinderPattern(float moduleSize, float allowance, int estimatedX, int estimatedY) throws PatternNotFoundException {
        int range = (int) (allowance * moduleSize);
        int left = Math.max(0, estimatedX - range);
        int searchWidth = Math.min(((BitMatrix) this.target).width - 1, estimatedX + range) - left;
        float minSize = 3.0f * moduleSize;
        // A window narrower than three modules cannot hold the pattern. The shared exception
        // instance is thrown.
        if (searchWidth < minSize) {
            throw PatternNotFoundException.INSTANCE;
        }
        int top = Math.max(0, estimatedY - range);
        int searchHeight = Math.min(((BitMatrix) this.target).height - 1, estimatedY + range) - top;
        if (searchHeight < minSize) {
            throw PatternNotFoundException.INSTANCE;
        }
        // Here extra must be a PointCallback, which only the general three-argument constructors
        // can supply.
        PatternFinder finder = new PatternFinder((BitMatrix) this.target, left, top, searchWidth, searchHeight, moduleSize, (PointCallback) this.extra);
        int startX = finder.startX;
        int maxX = finder.width + startX;
        int height = finder.height;
        int middleY = height / 2 + finder.startY;
        int[] counts = new int[3];
        PatternMatch match;
        // Row offsets from the middle go 0, -1, +1, -2, +2 and so on, so rows nearest the estimate
        // are tried first.
        for (int step = 0; step < height; step++) {
            // Rows are scanned alternately below and above the middle row
            int y = ((step & 1) == 0 ? (step + 1) / 2 : -((step + 1) / 2)) + middleY;
            counts[0] = 0;
            counts[1] = 0;
            counts[2] = 0;
            // Skips leading white pixels so counting starts on a black pixel.
            int x = startX;
            while (x < maxX && !finder.image.get(x, y)) {
                x++;
            }
            // State 0 counts the white before, state 1 the black run, state 2 the white after.
            // These counts go into counts[0], counts[1] and counts[2].
            int state = 0;
            for (; x < maxX; x++) {
                if (finder.image.get(x, y)) {
                    if (state == 1) {
                        counts[1]++;
                    } else if (state == 2) {
                        // A black pixel after the trailing white closes a white-black-white
                        // triple. It is tested here, and checkCandidate returns a match or null.
                        if (finder.isCrossPattern(counts)) {
                            match = finder.checkCandidate(y, x, counts);
                            if (match != null) {
                                return match;
                            }
                        }
                        // Slides the window: the trailing white becomes the leading white, and the
                        // current black pixel starts a new black run of length 1.
                        counts[0] = counts[2];
                        counts[1] = 1;
                        counts[2] = 0;
                        state = 1;
                    } else {
                        // From state 0, a black pixel moves to state 1 and is counted there.
                        state++;
                        counts[state]++;
                    }
                } else {
                    // A white pixel ends the black run and starts the trailing white count.
                    if (state == 1) {
                        state++;
                    }
                    counts[state]++;
                }
            }
            // A row can end inside the trailing white run, so the last triple is checked with maxX
            // as its end.
            if (finder.isCrossPattern(counts)) {
                match = finder.checkCandidate(y, maxX, counts);
                if (match != null) {
                    return match;
                }
            }
        }
        // With no immediate match, it falls back to the first entry the finder collected in
        // candidates.
        ArrayList candidates = finder.candidates;
        if (candidates.isEmpty()) {
            throw PatternNotFoundException.INSTANCE;
        }
        return (PatternMatch) candidates.get(0);
    }

    /**
     * Combines the run toward (toX, toY) with a run in the mirrored direction through the start.
     * The mirrored end is scaled back to stay inside the matrix. The final minus 1 removes the
     * start pixel counted by both runs.
     */
    public final float measureBothDirections(int fromX, int fromY, int toX, int toY) {
        float forward = measureLineDistance(fromX, fromY, toX, toY);
        // Mirror the segment through the start point, clipped to the matrix bounds
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float scale;
        // Example: fromX 10 and toX 30 give otherToX -10. The scale becomes 10/20 = 0.5, and
        // otherToX is clipped to 0.
        if (otherToX < 0) {
            scale = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else {
            BitMatrix bitMatrix = (BitMatrix) this.target;
            if (otherToX >= bitMatrix.width) {
                scale = (float) (bitMatrix.width - 1 - fromX) / (otherToX - fromX);
                otherToX = bitMatrix.width - 1;
            } else {
                scale = 1.0f;
            }
        }
        float startY = fromY;
        // Continuing the example with fromY 50 and toY 70 gives 50 - 20*0.5 = 40. That is in
        // bounds, so the mirrored end is (0, 40).
        int scaledToY = (int) (startY - (toY - fromY) * scale);
        float scaleY;
        // When y goes negative, otherToY stays 0 and x is shrunk by scaleY instead.
        if (scaledToY < 0) {
            scaleY = startY / (fromY - scaledToY);
        } else {
            BitMatrix bitMatrix = (BitMatrix) this.target;
            if (scaledToY >= bitMatrix.height) {
                scaleY = (float) (bitMatrix.height - 1 - fromY) / (scaledToY - fromY);
                otherToY = bitMatrix.height - 1;
            } else {
                otherToY = scaledToY;
                scaleY = 1.0f;
            }
        }
        // A NaN from either run propagates through the sum.
        return measureLineDistance(fromX, fromY, (int) ((otherToX - fromX) * scaleY + fromX), otherToY) + forward - 1.0f;
    }

    // Walks the line with Bresenham's algorithm and returns the length of a black-white-black run.
    public final float measureLineDistance(int fromX, int fromY, int toX, int toY) {
        // Steps along the axis with the larger change, so each step moves one pixel on that axis.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        int majorFrom;
        int majorTo;
        int minorFrom;
        int minorTo;
        if (steep) {
            majorFrom = fromY;
            majorTo = toY;
            minorFrom = fromX;
            minorTo = toX;
        } else {
            majorFrom = fromX;
            minorFrom = fromY;
            majorTo = toX;
            minorTo = toY;
        }
        int majorDelta = Math.abs(majorTo - majorFrom);
        int minorSpan = minorTo - minorFrom;
        int minorDelta = Math.abs(minorSpan);
        // Starting the error at minus half the major span makes minor steps happen at the midpoint
        // crossings.
        int error = -majorDelta / 2;
        int minorStep = -1;
        int majorStep;
        if (majorFrom < majorTo) {
            majorStep = 1;
        } else {
            majorStep = -1;
        }
        if (minorFrom < minorTo) {
            minorStep = 1;
        }
        // One past the end, so the end pixel itself is visited.
        int majorLimit = majorTo + majorStep;
        int minor = minorFrom;
        int state = 0;
        for (int major = majorFrom; major != majorLimit; major += majorStep) {
            int x = steep ? minor : major;
            int y = steep ? major : minor;
            boolean lookingForWhite;
            if (state == 1) {
                lookingForWhite = true;
            } else {
                lookingForWhite = false;
            }
            // States 0 and 2 wait for a white pixel and state 1 waits for a black one. Starting
            // inside black, the third transition marks the end of the second black run.
            if (lookingForWhite == ((BitMatrix) this.target).get(x, y)) {
                if (state == 2) {
                    double majorDistance = major - majorFrom;
                    double minorDistance = minor - minorFrom;
                    return (float) Math.sqrt(minorDistance * minorDistance + majorDistance * majorDistance);
                }
                state++;
            }
            error += minorDelta;
            if (error > 0) {
                // Stops early if the minor axis has already reached its end.
                if (minor == minorTo) {
                    break;
                }
                minor += minorStep;
                error -= majorDelta;
            }
        }
        // Reaching the end while inside the second black run counts the whole segment. For
        // example, (0,0) to (9,0) gives majorLimit 10 and length 10. Ending in any other state
        // yields NaN.
        if (state == 2) {
            double majorDistance = majorLimit - majorFrom;
            double minorDistance = minorSpan;
            return (float) Math.sqrt(minorDistance * minorDistance + majorDistance * majorDistance);
        }
        return Float.NaN;
    }

    /**
     * Acts only for kind 1, with a SessionHandle in target and a NavigationConfig in extra.
     */
    public final void releaseCamera() {
        switch (this.kind) {
            case 1:
                ((NavigationConfig) this.extra).releasedSessions.remove((SessionHandle) this.target);
                int state = StateOrdinals.ordinalOf(((NavigationConfig) this.extra).state);
                // The device is closed when the state ordinal is 4 or 6, or 5 with a nonzero
                // errorCode, and only once session closing has completed. Clearing cameraDevice
                // afterwards stops a second close.
                if ((state == 4 || (state != 5 ? state == 6 : ((NavigationConfig) this.extra).errorCode != 0)) && ((NavigationConfig) this.extra).isSessionCloseComplete()) {
                    CameraDevice device = ((NavigationConfig) this.extra).cameraDevice;
                    if (device != null) {
                        DeviceCloser.close(device);
                        ((NavigationConfig) this.extra).cameraDevice = null;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public Object get() {
        // Reads the context and factory from two providers each call, so every call returns a new
        // registry.
        Context context = (Context) ((ValueProvider) this.target).get();
        return new BackendRegistry(context, (BackendContextFactory) ((ValueProvider) this.extra).get());
    }

    @Override
    public StreamSource openSource(SourceConfig config, SourceOptions options) {
        // Opens the stream through the factory in target and wraps it with the list held in extra.
        return new RewardAdHandler(((SourceFactory) this.target).openSource(config, options), (List) this.extra, 0);
    }

    @Override
    public boolean encodeImage(Object resource, File file, EncodeOptions options) {
        NewsListEntryType entry = (NewsListEntryType) resource;
        // The resource's value must be a BitmapDrawable. Its bitmap is paired with the BitmapStore
        // in target, and encoding is delegated to the encoder in extra.
        return ((ImageEncoder) this.extra).encodeImage(new BitmapHolder(((BitmapDrawable) entry.get()).getBitmap(), (BitmapStore) this.target), file, options);
    }

    @Override
    public StreamSource openDefaultSource() {
        return new RewardAdHandler(((SourceFactory) this.target).openDefaultSource(), (List) this.extra, 0);
    }

    @Override
    public void onSuccess(Object obj) {
        // Both branches call releaseCamera, which itself does nothing unless kind is 1.
        switch (this.kind) {
            case 1:
                releaseCamera();
                return;
            default:
                releaseCamera();
                return;
        }
    }

    // Computes the matrix once and caches it
    public final BitMatrix getBitMatrix() throws PatternNotFoundException {
        // Computed on first use and cached in extra. If toBitMatrix throws, nothing is cached and
        // the next call retries.
        if (((BitMatrix) this.extra) == null) {
            this.extra = ((BannerAdPresenter) this.target).toBitMatrix();
        }
        return (BitMatrix) this.extra;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Kind 1 ignores failures. Every other kind closes the object in target.
        switch (this.kind) {
            case 1:
                return;
            default:
                ((BookmarkListUpdateCoroutine) this.target).close();
                return;
        }
    }

    @Override
    public int getImageSize(EncodeOptions options) {
        return ((ImageEncoder) this.extra).getImageSize(options);
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        // Reports the failure to the presenter, then turns the error code into an int. A null
        // error, a null code or a non-numeric code such as "abc" gives 100, while "4001" gives
        // 4001.
        BannerAdPresenter.onLoadFailed((AtNativeAdLoader) this.target);
        int errorCode;
        if (adError != null) {
            try {
                String code = adError.getCode();
                if (code != null) {
                    errorCode = Integer.parseInt(code);
                } else {
                    errorCode = 100;
                }
            } catch (Exception e) {
                errorCode = 100;
            }
        } else {
            errorCode = 100;
        }
        ((AtNativeAdLoader) this.target).notifyLoadFailed(errorCode, adError != null ? adError.getDesc() : null);
    }

    @Override
    public void onNativeAdLoaded() {
        ATNative nativeLoader = ((AtNativeAdLoader) this.target).nativeLoader;
        Map<String, Object> extInfoMap = null;
        ATAdStatusInfo statusInfo;
        ATAdInfo topAdInfo;
        if (nativeLoader != null && (statusInfo = nativeLoader.checkAdStatus()) != null) {
            topAdInfo = statusInfo.getATTopAdInfo();
        } else {
            topAdInfo = null;
        }
        double price = 0.0d;
        if (topAdInfo != null) {
            AtNativeAdLoader loader = (AtNativeAdLoader) this.target;
            if (AdDataUtils.networkType(topAdInfo.getNetworkFirmId()) == 4) {
                // The estimate between 2.5 and 20.5 is made once and reused while the stored price
                // is positive. Other network types report price 0.
                if (!(loader.price > 0.0d)) {
                    loader.price = AdDataUtils.estimatePrice(topAdInfo.getPlacementId(), 2.5d, 20.5d);
                }
                price = loader.price;
            }
        }
        ((AtNativeAdLoader) this.target).updatePrice(price);
        // A placement that already delivered an ad must not load again
        InitializableSdk sdk = AdCacheManager.get(26);
        // extra holds the placement id checked against the placements that already loaded. A match
        // fails with -10009 and stops.
        if (sdk instanceof AnyThinkInitializer) {
            AnyThinkInitializer initializer = (AnyThinkInitializer) sdk;
            String placement = (String) this.extra;
            if (initializer.loadedIds.contains(placement)) {
                BannerAdPresenter presenter = (AtNativeAdLoader) this.target;
                presenter.notifyLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        if (topAdInfo != null) {
            // For blocked extra info, the loader is released and the top ad is read again. If it
            // is still blocked, getNativeAd is called and its result discarded. Either way the
            // load fails with code 3.
            if (AdDataUtils.isBlocked(topAdInfo.getExtInfoMap())) {
                ((AtNativeAdLoader) this.target).release();
                ATNative nativeLoader2 = ((AtNativeAdLoader) this.target).nativeLoader;
                if (nativeLoader2 != null) {
                    ATAdStatusInfo statusInfo2 = nativeLoader2.checkAdStatus();
                    if (statusInfo2 != null) {
                        ATAdInfo topAdInfo2 = statusInfo2.getATTopAdInfo();
                        if (topAdInfo2 != null) {
                            extInfoMap = topAdInfo2.getExtInfoMap();
                        }
                    }
                }
                if (AdDataUtils.isBlocked(extInfoMap)) {
                    ATNative nativeLoader3 = ((AtNativeAdLoader) this.target).nativeLoader;
                    if (nativeLoader3 != null) {
                        nativeLoader3.getNativeAd();
                    }
                }
                ((AtNativeAdLoader) this.target).notifyLoadFailed(3, "load failed custom");
                return;
            }
            AtNativeAdLoader loader = (AtNativeAdLoader) this.target;
            // Registers the placement so a later load of it hits the repeat check above.
            InitializableSdk loadedSdk = AdCacheManager.get(26);
            if (loadedSdk instanceof AnyThinkInitializer) {
                ((AnyThinkInitializer) loadedSdk).loadedIds.add(loader.placementId);
            }
            AtNativeAdLoader winner = (AtNativeAdLoader) this.target;
            // For network firm id 2, the loader's own price replaces the eCPM the ad reports.
            winner.reportEcpm(topAdInfo.getNetworkFirmId() == 2 ? winner.price : topAdInfo.getEcpm());
            ((AtNativeAdLoader) this.target).setNetworkType(AdDataUtils.networkType(topAdInfo.getNetworkFirmId()));
            ((AtNativeAdLoader) this.target).notifyLoaded();
        } else {
            ((AtNativeAdLoader) this.target).notifyLoadFailed(2, "load failed");
        }
    }

    @Override
    public String toString() {
        // Kind 12 shows the matrix, computing it on demand. An empty string means the conversion
        // threw.
        switch (this.kind) {
            case 12:
                try {
                    return getBitMatrix().toString();
                } catch (PatternNotFoundException e) {
                    return "";
                }
            default:
                return super.toString();
        }
    }
}
