/*
 * Wraps the in-app billing service that is bound from the com.android.vending package. It binds
 * that service, tracks connection state, checks each request against capability flags, and runs
 * service calls on a background pool with timeouts. startConnection has to succeed first, because
 * every request path begins with isReady, which needs connectionState 2 together with a non-null
 * service and connection. Requests are handed to callables through executeWithTimeout, which also
 * schedules a timeout task on a handler. Asynchronous answers come back on the caller's looper or
 * the main thread, while launchBillingFlow blocks for the buy-intent bundle and then starts
 * ProxyBillingActivity. Every outcome, success or failure, is reported to eventLogger.
 */
package app.media;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.widget.k_2;
import buildinfo.BuildConfig;
import util.StringUtils;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgk;
import com.google.android.gms.internal.play_billing.zzgl;
import com.google.android.gms.internal.play_billing.zzgn;
import com.google.android.gms.internal.play_billing.zzgr;
import com.google.android.gms.internal.play_billing.zzha;
import com.google.android.gms.internal.play_billing.zzhb;
import com.google.android.gms.internal.play_billing.zzhg;
import com.google.android.gms.internal.play_billing.zzhi;
import com.google.android.gms.internal.play_billing.zzs;
import com.google.firebase.messaging.m_2;
import params.SubscriptionUpdateParams;
import threads.BillingThreadFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public final class BillingClientImpl {
    /**
     * Connection lifecycle, as startConnection and getNotReadyResult treat it: 0 is not connected
     * (also restored after a failed bind), 1 is connecting, 2 is connected, and 3 is closed and
     * cannot be reused.
     */
    public volatile int connectionState;
    public volatile BillingServiceConnection serviceConnection;
    /**
     * Bound service interface; isReady also requires this to be non-null, so a state of 2 alone
     * does not make the client usable.
     */
    public volatile zzs playService;
    /**
     * Sent to the service as playBillingLibraryVersion, both in the bind intent and in every
     * buy-intent bundle built by launchBillingFlow.
     */
    public final String version;
    public Context context;
    /**
     * This flag and the capability flags below are only read in this class, except
     * alternativeBillingEnabled, which the second constructor sets to false. launchBillingFlow and
     * queryPurchases turn a false flag into a NOT_SUPPORTED result before any service call is
     * made.
     */
    public boolean subscriptionsSupported;
    /**
     * Created lazily on the first executeWithTimeout call and reused for every later request.
     */
    public ExecutorService executorService;
    public volatile PurchaseUpdateListenerWrapper purchasesUpdateHelper;
    /**
     * Gates consume, adds enablePendingPurchases to buy bundles, and selects API version 9 when
     * neither 17 nor 15 applies.
     */
    public boolean pendingPurchasesEnabled;
    public boolean externalOfferSupported;
    public boolean userChoiceBillingSupported;
    public boolean alternativeBillingEnabled;
    public boolean offerIdTokenSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean priceChangeSupported;
    public boolean productDetailsPurchasesSupported;
    public boolean personalizedOffersSupported;
    public boolean accountIdentifiersSupported;
    public EventLogger eventLogger;
    /**
     * Bound to the main looper. notifyResult posts to it, and launchBillingFlow schedules its
     * timeout tasks on it, whatever the calling thread is.
     */
    public final Handler mainThreadHandler;
    public int requestCount;

    /**
     * Single-argument form: it emits the null-listener message unconditionally and builds the
     * update wrapper with a null listener; otherwise it sets up state the same way as the
     * two-argument constructor.
     */
    public BillingClientImpl(Context context) {
        this.connectionState = 0;
        this.mainThreadHandler = new Handler(Looper.getMainLooper());
        this.requestCount = 0;
        this.version = getVersion();
        // The application context, not the one passed in, is kept for package lookups and service
        // binding.
        this.context = context.getApplicationContext();
        // The client info carries the library version and the app's package name and is fixed into
        // the PlayLogger, so later events are tagged with both.
        zzha clientInfoBuilder = zzhb.zzz();
        clientInfoBuilder.zzj(getVersion());
        clientInfoBuilder.zzi(this.context.getPackageName());
        Context context1 = this.context;
        zzhb clientInfo = (zzhb) clientInfoBuilder.zzc();
        this.eventLogger = new PlayLogger(context1, clientInfo);
        zzb.zzl("BillingClient", "Billing client should have a valid listener but the provided is null.");
        this.purchasesUpdateHelper = new PurchaseUpdateListenerWrapper(this.context, (PurchasesUpdatedListener) null, this.eventLogger);
        this.context.getPackageName();
    }

    public BillingClientImpl(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        String versionName = getVersion();
        this.connectionState = 0;
        this.mainThreadHandler = new Handler(Looper.getMainLooper());
        this.requestCount = 0;
        this.version = versionName;
        this.context = context.getApplicationContext();
        zzha clientInfoBuilder = zzhb.zzz();
        clientInfoBuilder.zzj(this.version);
        clientInfoBuilder.zzi(this.context.getPackageName());
        Context context1 = this.context;
        zzhb clientInfo = (zzhb) clientInfoBuilder.zzc();
        this.eventLogger = new PlayLogger(context1, clientInfo);
        // A null listener is only reported here; construction still proceeds and the wrapper
        // receives the null.
        if (purchasesUpdatedListener == null) {
            zzb.zzl("BillingClient", "Billing client should have a valid listener but the provided is null.");
        }

        this.purchasesUpdateHelper = new PurchaseUpdateListenerWrapper(this.context, purchasesUpdatedListener, this.eventLogger);
        this.alternativeBillingEnabled = false;
        this.context.getPackageName();
    }

    /**
     * Reads the static VERSION_NAME field by reflection. Any failure, such as a missing field or a
     * non-String value that fails the cast, falls back to the literal below.
     */
    public static String getVersion() {
        try {
            return (String) BuildConfig.class.getField("VERSION_NAME").get(null);
        } catch (Exception e) {
            return "6.2.0";
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins: not ready, then an empty purchase
     * token, then pendingPurchasesEnabled off. Each failure is logged and passed to the listener
     * synchronously, before any work is submitted.
     */
    public final void consume(AcknowledgeParams acknowledgeParams, m_2 listener) {
        if (!this.isReady()) {
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(2, 3, BillingResults.SERVICE_DISCONNECTED));
            listener.j(BillingResults.SERVICE_DISCONNECTED);
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing token and an empty one both
        // fail here.
        if (TextUtils.isEmpty(acknowledgeParams.purchaseToken)) {
            zzb.zzl("BillingClient", "Please provide a valid purchase token.");
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(26, 3, BillingResults.INVALID_PURCHASE_TOKEN));
            listener.j(BillingResults.INVALID_PURCHASE_TOKEN);
            return;
        }
        if (!this.pendingPurchasesEnabled) {
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(27, 3, BillingResults.ACKNOWLEDGE_NOT_SUPPORTED));
            listener.j(BillingResults.ACKNOWLEDGE_NOT_SUPPORTED);
            return;
        }
        // The work runs on the pool, and its timeout task fires after 28500 ms (95% of 30000) on
        // the caller's looper, or on the main looper. A null Future means submit threw; the
        // reported result then depends on connectionState through getNotReadyResult.
        if (this.executeWithTimeout(new ConsumeCallable(this, acknowledgeParams, listener, 4), 30000L, new k_2(this, listener, 16), this.getCallbackHandler()) == null) {
            BillingResult result = this.getNotReadyResult();
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(25, 3, result));
            listener.j(result);
        }
    }

    /**
     * Makes no service call. When connected it only maps subscriptionsSupported to OK or
     * SUBSCRIPTIONS_NOT_SUPPORTED and logs that through logEvent.
     */
    public final BillingResult queryPurchases() {
        if (!this.isReady()) {
            BillingResult disconnected = BillingResults.SERVICE_DISCONNECTED;
            // Picks success or failure logging by the response code, the same split logEvent
            // makes.
            if (disconnected.responseCode != 0) {
                ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(2, 5, disconnected));
            } else {
                ((PlayLogger) this.eventLogger).logSuccess(LoggingEventFactory.createSuccess(5));
            }
            return disconnected;
        }

        BillingResult result;
        if (this.subscriptionsSupported) {
            result = BillingResults.OK;
        } else {
            result = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
        }

        this.logEvent(9, 2, result);
        return result;
    }

    /**
     * True only when all three hold: state 2, a bound service and a connection object. For
     * example, state 2 with playService still null gives false.
     */
    public final boolean isReady() {
        return (this.connectionState != 2 || this.playService == null || this.serviceConnection == null) ? false : true;
    }

    /**
     * Blocks the calling thread for up to 5000 ms while the service builds the buy intent. From
     * the not-ready check onward, each failure is both returned and posted to the main thread
     * through notifyResult; the missing-listener failure is only returned. OK means only that
     * ProxyBillingActivity was started.
     */
    public final BillingResult launchBillingFlow(Activity activity, BillingFlowParams billingFlowParams) {
        if (this.purchasesUpdateHelper == null || this.purchasesUpdateHelper.purchasesUpdatedListener == null) {
            BillingResult missingListener = BillingResults.MISSING_LISTENER;
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(12, 2, missingListener));
            return missingListener;
        }
        if (!this.isReady()) {
            BillingResult disconnected = BillingResults.SERVICE_DISCONNECTED;
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(2, 2, disconnected));
            this.notifyResult(disconnected);
            return disconnected;
        }

        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.addAll(billingFlowParams.skuDetailsList);
        List<ProductDetailsParams> productDetailsParamsList = billingFlowParams.productDetailsParamsList;
        SkuDetails skuDetails = (SkuDetails) zzan.zza(skuDetailsList, null);
        ProductDetailsParams productDetailsParam = (ProductDetailsParams) zzan.zza(productDetailsParamsList, null);
        String sku;
        String skuType;
        // The primary sku and type come from skuDetails when it is present, otherwise from
        // productDetailsParam.
        if (skuDetails != null) {
            sku = skuDetails.getSku();
            skuType = skuDetails.getType();
        } else {
            sku = productDetailsParam.productDetails.productId;
            skuType = productDetailsParam.productDetails.productType;
        }

        // Only the primary item's type is checked; a later subs item in a multi-item list does not
        // trigger this.
        if (skuType.equals("subs") && !this.subscriptionsSupported) {
            zzb.zzl("BillingClient", "Current client doesn't support subscriptions.");
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(9, 2, BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED));
            this.notifyResult(BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED);
            return BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
        }

        SubscriptionUpdateParams subscriptionUpdateParams = billingFlowParams.subscriptionUpdateParams;
        boolean hasExtraParams;
        if (billingFlowParams.obfuscatedAccountId == null && billingFlowParams.obfuscatedProfileId == null
                && (String) subscriptionUpdateParams.originalExternalTransactionId == null
                && subscriptionUpdateParams.prorationMode == 0 && subscriptionUpdateParams.replacementMode == 0
                && !billingFlowParams.vrPurchaseFlow && !billingFlowParams.offerPersonalized) {
            hasExtraParams = false;
        } else {
            hasExtraParams = true;
        }

        // These three checks are ordered and only the first match reports. Extra params come
        // first, then more than one SkuDetails without multi-item support, then any ProductDetails
        // without support. Multi-item is counted from the SkuDetails list only.
        if (hasExtraParams && !this.extraParamsSupported) {
            zzb.zzl("BillingClient", "Current client doesn't support extra params for buy intent.");
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(18, 2, BillingResults.EXTRA_PARAMS_NOT_SUPPORTED));
            this.notifyResult(BillingResults.EXTRA_PARAMS_NOT_SUPPORTED);
            return BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
        } else if (skuDetailsList.size() > 1 && !this.multiItemSupported) {
            zzb.zzl("BillingClient", "Current client doesn't support multi-item purchases.");
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(19, 2, BillingResults.MULTI_ITEM_NOT_SUPPORTED));
            this.notifyResult(BillingResults.MULTI_ITEM_NOT_SUPPORTED);
            return BillingResults.MULTI_ITEM_NOT_SUPPORTED;
        } else if (!productDetailsParamsList.isEmpty() && !this.productDetailsPurchasesSupported) {
            zzb.zzl("BillingClient", "Current client doesn't support purchases with ProductDetails.");
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(20, 2, BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED));
            this.notifyResult(BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED);
            return BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
        }

        Future future;
        int failureReason;
        // Without extraParamsSupported no bundle is built, and the simpler call in the else branch
        // carries only sku and type.
        if (this.extraParamsSupported) {
            boolean pendingPurchasesEnabled = this.pendingPurchasesEnabled;
            boolean alternativeBillingEnabled = this.alternativeBillingEnabled;
            Bundle extraParams = StringUtils.newBundle("playBillingLibraryVersion", this.version);
            SubscriptionUpdateParams updateParams = billingFlowParams.subscriptionUpdateParams;
            // The replacement mode takes precedence over the older proration mode.
            int prorationMode = updateParams.replacementMode;
            // Example: replacementMode 0 with prorationMode 2 puts 2; replacementMode 5 puts 5
            // whatever prorationMode is; both 0 add no key.
            if (prorationMode != 0 || (prorationMode = updateParams.prorationMode) != 0) {
                extraParams.putInt("prorationMode", prorationMode);
            }

            if (!TextUtils.isEmpty(billingFlowParams.obfuscatedAccountId)) {
                extraParams.putString("accountId", billingFlowParams.obfuscatedAccountId);
            }

            if (!TextUtils.isEmpty(billingFlowParams.obfuscatedProfileId)) {
                extraParams.putString("obfuscatedProfileId", billingFlowParams.obfuscatedProfileId);
            }

            if (billingFlowParams.offerPersonalized) {
                extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
            }

            if (!TextUtils.isEmpty(null)) {
                extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
            }

            if (!TextUtils.isEmpty((String) billingFlowParams.subscriptionUpdateParams.oldPurchaseToken)) {
                extraParams.putString("oldSkuPurchaseToken", (String) billingFlowParams.subscriptionUpdateParams.oldPurchaseToken);
            }

            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("oldSkuPurchaseId", null);
            }

            if (!TextUtils.isEmpty((String) billingFlowParams.subscriptionUpdateParams.originalExternalTransactionId)) {
                extraParams.putString("originalExternalTransactionId", (String) billingFlowParams.subscriptionUpdateParams.originalExternalTransactionId);
            }

            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("paymentsPurchaseParams", null);
            }

            if (pendingPurchasesEnabled) {
                extraParams.putBoolean("enablePendingPurchases", true);
            }

            if (alternativeBillingEnabled) {
                extraParams.putBoolean("enableAlternativeBilling", true);
            }

            if (!skuDetailsList.isEmpty()) {
                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                ArrayList<String> offerTokens = new ArrayList<>();
                ArrayList<String> skuOfferIdList = new ArrayList<>();
                ArrayList<Integer> skuOfferTypes = new ArrayList<>();
                ArrayList<String> skuSerializedDocids = new ArrayList<>();
                boolean hasOfferToken = false;
                boolean hasOfferId = false;
                boolean hasOfferType = false;
                boolean hasSerializedDocid = false;

                // Builds parallel lists with one entry per SKU, empty strings and 0 included, so
                // positions line up with skuDetailsList. Each list is added only if at least one
                // of its entries is non-empty or non-zero. skuDetailsTokens is the exception,
                // since it keeps only non-empty tokens.
                for (SkuDetails details : skuDetailsList) {
                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                        skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                    }

                    JSONObject json = details.b;
                    // Falls back to the offer_id_token key when offerIdToken is missing or empty.
                    String offerToken = json.optString("offerIdToken");
                    if (offerToken.isEmpty()) {
                        offerToken = json.optString("offer_id_token");
                    }

                    String offerId = details.b.optString("offer_id");
                    int offerType = details.b.optInt("offer_type");
                    String serializedDocid = details.b.optString("serializedDocid");
                    offerTokens.add(offerToken);
                    hasOfferToken |= !TextUtils.isEmpty(offerToken);
                    skuOfferIdList.add(offerId);
                    hasOfferId |= !TextUtils.isEmpty(offerId);
                    skuOfferTypes.add(offerType);
                    hasOfferType |= offerType != 0;
                    hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                    skuSerializedDocids.add(serializedDocid);
                }

                if (!skuDetailsTokens.isEmpty()) {
                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                }

                if (hasOfferToken) {
                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                }

                if (hasOfferId) {
                    extraParams.putStringArrayList("SKU_OFFER_ID_LIST", skuOfferIdList);
                }

                if (hasOfferType) {
                    extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", skuOfferTypes);
                }

                if (hasSerializedDocid) {
                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", skuSerializedDocids);
                }

                // Index 0 is the primary item, sent as sku, so only the rest go into
                // additionalSkus. For example, three SkuDetails give two additional SKUs and two
                // types, in list order.
                if (skuDetailsList.size() > 1) {
                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);

                    for (int index = 1; index < skuDetailsList.size(); ++index) {
                        additionalSkus.add(skuDetailsList.get(index).getSku());
                        additionalSkuTypes.add(skuDetailsList.get(index).getType());
                    }

                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                }
            } else {
                // ProductDetails path: the offer token list is put unconditionally, while details
                // tokens and docids keep only non-empty values and so can be shorter than the
                // product list.
                ArrayList<String> additionalSkus = new ArrayList<>(productDetailsParamsList.size() - 1);
                ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsParamsList.size() - 1);
                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                ArrayList<String> offerTokens = new ArrayList<>();
                ArrayList<String> skuDocidList = new ArrayList<>();

                for (int index = 0; index < productDetailsParamsList.size(); ++index) {
                    ProductDetailsParams params = productDetailsParamsList.get(index);
                    if (!params.productDetails.detailsToken.isEmpty()) {
                        skuDetailsTokens.add(params.productDetails.detailsToken);
                    }

                    offerTokens.add(params.offerToken);
                    if (!TextUtils.isEmpty(params.productDetails.serializedDocid)) {
                        skuDocidList.add(params.productDetails.serializedDocid);
                    }

                    // Same primary-item rule as the SkuDetails path: index 0 is skipped, so a
                    // single product leaves additionalSkus empty and neither additional key is
                    // put.
                    if (index > 0) {
                        additionalSkus.add(productDetailsParamsList.get(index).productDetails.productId);
                        additionalSkuTypes.add(productDetailsParamsList.get(index).productDetails.productType);
                    }
                }

                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                if (!skuDetailsTokens.isEmpty()) {
                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                }

                if (!skuDocidList.isEmpty()) {
                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", skuDocidList);
                }

                if (!additionalSkus.isEmpty()) {
                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                }
            }

            // Runs after both paths. On the ProductDetails path the token list is always present,
            // so with offerIdTokenSupported false every ProductDetails purchase stops here.
            if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !this.offerIdTokenSupported) {
                ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(21, 2, BillingResults.OFFER_ID_TOKEN_NOT_SUPPORTED));
                this.notifyResult(BillingResults.OFFER_ID_TOKEN_NOT_SUPPORTED);
                return BillingResults.OFFER_ID_TOKEN_NOT_SUPPORTED;
            }

            String skuPackageName;
            boolean hasSkuPackageName;
            // The package name is taken from the primary SkuDetails first, then from the primary
            // ProductDetails. hasSkuPackageName later decides whether API version 15 can be
            // chosen.
            if (skuDetails != null && !TextUtils.isEmpty(skuDetails.b.optString("packageName"))) {
                skuPackageName = skuDetails.b.optString("packageName");
                extraParams.putString("skuPackageName", skuPackageName);
                hasSkuPackageName = true;
            } else if (productDetailsParam == null || TextUtils.isEmpty(productDetailsParam.productDetails.json.optString("packageName"))) {
                hasSkuPackageName = false;
            } else {
                skuPackageName = productDetailsParam.productDetails.json.optString("packageName");
                extraParams.putString("skuPackageName", skuPackageName);
                hasSkuPackageName = true;
            }

            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("accountName", null);
            }

            // A PROXY_PACKAGE extra on the launching activity's intent is forwarded along with
            // that package's version name, or with the text "package not found" when the package
            // is not installed. A null intent only produces a message.
            Intent activityIntent = activity.getIntent();
            if (activityIntent == null) {
                zzb.zzl("BillingClient", "Activity's intent is null.");
            } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                extraParams.putString("proxyPackage", proxyPackage);

                try {
                    extraParams.putString("proxyPackageVersion", this.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    extraParams.putString("proxyPackageVersion", "package not found");
                }
            }

            // Picks the billing API version that supports the requested parameters.
            int apiVersion;
            // Example: productDetailsPurchasesSupported with one product picks 17. SkuDetails
            // carrying a packageName with personalizedOffersSupported picks 15. Otherwise
            // pendingPurchasesEnabled picks 9, and 6 is used when none apply.
            if (this.productDetailsPurchasesSupported && !productDetailsParamsList.isEmpty()) {
                apiVersion = 17;
            } else if (this.personalizedOffersSupported && hasSkuPackageName) {
                apiVersion = 15;
            } else if (this.pendingPurchasesEnabled) {
                apiVersion = 9;
            } else {
                apiVersion = 6;
            }

            // The timeout task is posted on the main handler after 4750 ms (95% of 5000), so it
            // runs before the 5000 ms future.get below gives up. failureReason records which call
            // was made, for logging a null bundle.
            future = this.executeWithTimeout(new BuyCallable(this, apiVersion, sku, skuType, billingFlowParams, extraParams), 5000L, null, this.mainThreadHandler);
            failureReason = 78;
        } else {
            future = this.executeWithTimeout(new ConsumeCallable(this, sku, skuType, 3), 5000L, null, this.mainThreadHandler);
            failureReason = 80;
        }

        try {
            // A null Future means the executor refused the task, which is reported as a
            // disconnected service.
            if (future == null) {
                BillingResult disconnected = BillingResults.SERVICE_DISCONNECTED;
                ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(25, 2, disconnected));
                this.notifyResult(disconnected);
                return disconnected;
            }

            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
            // The response code and debug message are read from the returned bundle, and a
            // non-zero code becomes the result. The log reason is 23 when a bundle came back, and
            // 78 or 80 (by call type) when it is null.
            int buyIntentBundleResponseCode = zzb.zzb(buyIntentBundle, "BillingClient");
            String buyIntentBundleDebugMessage = zzb.zzh(buyIntentBundle, "BillingClient");
            if (buyIntentBundleResponseCode != 0) {
                zzb.zzl("BillingClient", "Unable to buy item, Error response code: " + buyIntentBundleResponseCode);
                BillingResult buyIntentErrorResult = BillingResults.newResult(buyIntentBundleResponseCode, buyIntentBundleDebugMessage);
                ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(buyIntentBundle != null ? 23 : failureReason, 2, buyIntentErrorResult));
                this.notifyResult(buyIntentErrorResult);
                return buyIntentErrorResult;
            }

            // The buy PendingIntent is handed to ProxyBillingActivity, which is started from the
            // caller's activity; a missing BUY_INTENT entry yields a null extra.
            Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
            proxyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
            activity.startActivity(proxyIntent);
        } catch (TimeoutException | CancellationException e) {
            zzb.zzm("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(4, 2, BillingResults.SERVICE_TIMEOUT));
            this.notifyResult(BillingResults.SERVICE_TIMEOUT);
            return BillingResults.SERVICE_TIMEOUT;
        } catch (Exception e) {
            zzb.zzm("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(5, 2, BillingResults.SERVICE_DISCONNECTED));
            this.notifyResult(BillingResults.SERVICE_DISCONNECTED);
            return BillingResults.SERVICE_DISCONNECTED;
        }

        return BillingResults.OK;
    }

    /**
     * Validation failures call the listener synchronously with a null list. An accepted request
     * hands the listener to QuerySkuDetailsCallable and to the timeout task, which runs after
     * 28500 ms on the caller's looper or the main one.
     */
    public final void querySkuDetailsAsync(SkuDetailsParams skuDetailsParams, SkuDetailsResponseListener skuDetailsResponseListener) {
        BillingResult billingResult;
        if (!this.isReady()) {
            billingResult = BillingResults.SERVICE_DISCONNECTED;
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(2, 8, billingResult));
            skuDetailsResponseListener.onSkuDetailsResponse(billingResult, null);
        } else {
            String skuType = skuDetailsParams.skuType;
            List skusList = skuDetailsParams.skusList;
            if (TextUtils.isEmpty(skuType)) {
                zzb.zzl("BillingClient", "Please fix the input params. SKU type can't be empty.");
                billingResult = BillingResults.EMPTY_SKU_TYPE;
                ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(49, 8, billingResult));
                skuDetailsResponseListener.onSkuDetailsResponse(billingResult, null);
            } else if (skusList == null) {
                zzb.zzl("BillingClient", "Please fix the input params. The list of SKUs can't be empty.");
                billingResult = BillingResults.EMPTY_SKU_LIST;
                ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(48, 8, billingResult));
                skuDetailsResponseListener.onSkuDetailsResponse(billingResult, null);
            } else if (this.executeWithTimeout(new QuerySkuDetailsCallable(this, skuType, skusList, skuDetailsResponseListener), 30000L, new k_2(this, skuDetailsResponseListener, 18), this.getCallbackHandler()) == null) {
                billingResult = this.getNotReadyResult();
                ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(25, 8, billingResult));
                skuDetailsResponseListener.onSkuDetailsResponse(billingResult, null);
            }
        }

    }

    /**
     * Returns OK at once when already connected, and refuses while connecting (state 1) or after
     * close (state 3). Otherwise it moves to state 1 and tries to bind. Only a failed bind calls
     * the listener from here, after resetting the state to 0 so a later call can try again.
     */
    public final void startConnection(BillingClientStateListener billingClientStateListener) {
        if (this.isReady()) {
            zzb.zzk("BillingClient", "Service connection is valid. No need to re-initialize.");
            ((PlayLogger) this.eventLogger).logSuccess(LoggingEventFactory.createSuccess(6));
            billingClientStateListener.onBillingSetupFinished(BillingResults.OK);
            return;
        }

        int failureReason = 1;
        if (this.connectionState == 1) {
            zzb.zzl("BillingClient", "Client is already in the process of connecting to billing service.");
            BillingResult connecting = BillingResults.CLIENT_CONNECTING;
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(37, 6, connecting));
            billingClientStateListener.onBillingSetupFinished(connecting);
        } else if (this.connectionState == 3) {
            zzb.zzl("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            BillingResult disconnected = BillingResults.SERVICE_DISCONNECTED;
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(38, 6, disconnected));
            billingClientStateListener.onBillingSetupFinished(disconnected);
        } else {
            this.connectionState = 1;
            zzb.zzk("BillingClient", "Starting in-app billing setup.");
            this.serviceConnection = new BillingServiceConnection(this, billingClientStateListener);
            Intent bindIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            bindIntent.setPackage("com.android.vending");
            // The bind action is restricted to com.android.vending and only the first resolved
            // service is used. Its package is checked again before the explicit component intent
            // is built.
            List<ResolveInfo> services = this.context.getPackageManager().queryIntentServices(bindIntent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent explicitIntent = new Intent(bindIntent);
                        explicitIntent.setComponent(component);
                        explicitIntent.putExtra("playBillingLibraryVersion", this.version);
                        // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns
                        // without calling the listener, which serviceConnection already holds.
                        if (this.context.bindService(explicitIntent, this.serviceConnection, 1)) {
                            zzb.zzk("BillingClient", "Service was bonded successfully.");
                            return;
                        }

                        zzb.zzl("BillingClient", "Connection to Billing service is blocked.");
                        // Failure reasons tell the cases apart: 39 when the bind is refused, 40
                        // when the resolved service is outside the expected package or has no
                        // class, 41 when nothing resolves, and the initial 1 when the resolved
                        // entry has no serviceInfo.
                        failureReason = 39;
                    } else {
                        zzb.zzl("BillingClient", "The device doesn't have valid Play Store.");
                        failureReason = 40;
                    }
                }
            } else {
                failureReason = 41;
            }

            this.connectionState = 0;
            zzb.zzk("BillingClient", "Billing service unavailable on device.");
            BillingResult unavailable = BillingResults.BILLING_UNAVAILABLE;
            ((PlayLogger) this.eventLogger).logFailure(LoggingEventFactory.createFailure(failureReason, 6, unavailable));
            billingClientStateListener.onBillingSetupFinished(unavailable);
        }

    }

    // Falls back to the main thread when the calling thread has no looper.
    public final Handler getCallbackHandler() {
        // A new Handler is created on each call for the current looper, so callbacks return to the
        // thread that made the request.
        return Looper.myLooper() == null ? this.mainThreadHandler : new Handler(Looper.myLooper());
    }

    /**
     * Thread.interrupted() also clears the interrupt flag. An interrupted caller gets no
     * main-thread notification, only the return value.
     */
    public final void notifyResult(BillingResult result) {
        if (!Thread.interrupted()) {
            Runnable notifier = new k_2(this, result, 15);
            this.mainThreadHandler.post(notifier);
        }

    }

    /**
     * Example: a submit failure while the state is 0 or 3 yields SERVICE_DISCONNECTED, while state
     * 1 or 2 yields INTERNAL_ERROR.
     */
    public final BillingResult getNotReadyResult() {
        int state = this.connectionState;
        return (state == 0 || state == 3) ? BillingResults.SERVICE_DISCONNECTED : BillingResults.INTERNAL_ERROR;
    }

    /**
     * Returns null instead of throwing when submit fails, so callers must check for null; the
     * timeout task is scheduled only for accepted work. The runnable may be null, as
     * launchBillingFlow passes it, and the pool size comes from zzb.zza_3.
     */
    public final Future executeWithTimeout(Callable callable, long timeoutMillis, Runnable runnable, Handler handler) {
        if (this.executorService == null) {
            this.executorService = Executors.newFixedThreadPool(zzb.zza_3, new BillingThreadFactory());
        }

        Future future;
        try {
            future = this.executorService.submit(callable);
        } catch (Exception e) {
            zzb.zzm("BillingClient", "Async task throws exception!", e);
            return null;
        }

        // Cancels the task shortly before the timeout expires.
        handler.postDelayed(new k_2(future, runnable, 17), (long) (timeoutMillis * 0.95));
        return future;
    }

    /**
     * A zero responseCode builds a success event; any other code builds a failure event carrying
     * the code, debug message and reason. Both kinds record the operation. If building throws, the
     * event stays null and null is still passed to eventLogger.
     */
    public final void logEvent(int reason, int operation, BillingResult result) {
        zzgh failureEvent = null;
        zzgl successEvent = null;
        if (result.responseCode != 0) {
            try {
                zzgg failureBuilder = zzgh.zzz();
                zzgn resultBuilder = zzgr.zzz();
                resultBuilder.zzk(result.responseCode);
                resultBuilder.zzj(result.debugMessage);
                resultBuilder.zzl(reason);
                failureBuilder.zzi(resultBuilder);
                failureBuilder.zzk(5);
                zzhg operationBuilder = zzhi.zzz();
                operationBuilder.zzi(operation);
                failureBuilder.zzj((zzhi) operationBuilder.zzc());
                failureEvent = (zzgh) failureBuilder.zzc();
            } catch (Exception e) {
                zzb.zzm("BillingLogger", "Unable to create logging payload", e);
            }
            ((PlayLogger) this.eventLogger).logFailure(failureEvent);
            return;
        }

        try {
            zzgk successBuilder = zzgl.zzz();
            successBuilder.zzj(5);
            zzhg operationBuilder = zzhi.zzz();
            operationBuilder.zzi(operation);
            successBuilder.zzi((zzhi) operationBuilder.zzc());
            successEvent = (zzgl) successBuilder.zzc();
        } catch (Exception e) {
            zzb.zzm("BillingLogger", "Unable to create logging payload", e);
        }
        ((PlayLogger) this.eventLogger).logSuccess(successEvent);
    }
}
