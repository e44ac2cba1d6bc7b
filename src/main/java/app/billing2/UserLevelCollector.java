/*
 * A flow collector that compares the VIP flag from a server response with the level cached under
 * USER_LEVEL in MmkvCache. On success with power info present and a changed flag, it caches the
 * flag and posts a PayStatusEvent. It then loads ads for non-VIP users or releases them for VIP
 * users, and schedules a delayed check if the purchased product's level still differs. Errors,
 * missing data and an unchanged level for a former VIP also schedule that check.
 */
package app.billing2;

import app.binding.TextBindingAdapters;
import com.tools.web.hi.browser.app.BaseApplication;
import api.model.ApiResponse;
import api.model.UserPowerResponse;
import api.model.VipStatus;
import app.billing.PayDialogHelper;
import event.PayStatusEvent;
import java.util.Objects;
import kotlin.Unit;
import app.base.AppUtils;
import kotlin.coroutines.Continuation;
import app.ads2.AdLevel;
import app.ads.AdManager;
import kotlinx.coroutines.flow.FlowCollector;
import app.ads.MmkvCache;

public final class UserLevelCollector implements FlowCollector {
    public final boolean $isNotFree;
    public final ProductType $purchaseType;
    public final boolean $wasVip;

    public UserLevelCollector(boolean z, boolean z2, ProductType productType) {
        this.$isNotFree = z;
        this.$wasVip = z2;
        this.$purchaseType = productType;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation2) {
        ApiResponse apiResponse2 = (ApiResponse) obj;
        Objects.toString(apiResponse2.getData());
        // Code 0 is the success path; any other code goes straight to the delayed check.
        if (apiResponse2.getCode() == 0) {
            UserPowerResponse userPowerResponse = (UserPowerResponse) apiResponse2.getData();
            VipStatus userPowerInfo;
            Unit handled;
            if (userPowerResponse != null && (userPowerInfo = userPowerResponse.getUserPowerInfo()) != null) {
                boolean mmkvReady = MmkvCache.mmkvReady;
                // Reads the cached level, which defaults to 0 when nothing is stored.
                int i = MmkvCache.getInt("USER_LEVEL", 0);
                Integer vipFlag = userPowerInfo.getVipFlag();
                // Collapses the server flag to 1 for VIP and 0 otherwise. A null or non-positive
                // flag counts as non-VIP, so a flag of 2 gives 1 and a flag of -1 gives 0.
                int i2 = (vipFlag != null ? vipFlag.intValue() : 0) > 0 ? 1 : 0;
                Integer vipFlag2 = userPowerInfo.getVipFlag();
                // A null server flag always counts as a change, even when the cached value is 0.
                // For example, a cached 1 against a server 2 also takes this branch.
                if (vipFlag2 == null || i != vipFlag2.intValue()) {
                    // Stores the raw server flag rather than the 0/1 value, so the next comparison
                    // is made against the exact level.
                    MmkvCache.put(userPowerInfo.getVipFlag(), "USER_LEVEL");
                    TextBindingAdapters.get(PayStatusEvent.class.getName()).post(new PayStatusEvent());
                    if (i2 == 0) {
                        // For a non-VIP user, this check picks the ad setup: false initializes ads
                        // tagged novip, and true calls preloadInHours tagged tovip.
                        if (!com.bumptech.glide.d_2.e()) {
                            String str2 = AdManager.openAdSceneId;
                            BaseApplication.Companion companion = BaseApplication.Companion;
                            AdManager.initAds(AppUtils.getApplication(), "novip");
                        } else {
                            String str = AdManager.openAdSceneId;
                            AdManager.preloadInHours("tovip");
                        }
                        String str3 = AdManager.openAdSceneId;
                        AdManager.preloadInsertAd(AdLevel.DEFAULT);
                        AdManager.preloadNative();
                        AdManager.preloadBanner();
                    } else {
                        String str4 = AdManager.openAdSceneId;
                        AdManager.releaseAds();
                    }
                    if (this.$purchaseType != null) {
                        Integer vipFlag3 = userPowerInfo.getVipFlag();
                        if (vipFlag3 != null) {
                            // The purchase counts as reflected only when the product's vipLevel
                            // equals the server flag exactly; otherwise another check is
                            // scheduled.
                            if (this.$purchaseType.vipLevel != vipFlag3.intValue()) {
                                PayDialogHelper.scheduleDelayedCheck(this.$isNotFree, this.$wasVip, this.$purchaseType);
                            }
                        } else {
                            PayDialogHelper.scheduleDelayedCheck(this.$isNotFree, this.$wasVip, this.$purchaseType);
                        }
                    }
                } else if (this.$wasVip) {
                    // The level is unchanged here, so only a user who was VIP before triggers a
                    // recheck.
                    PayDialogHelper.scheduleDelayedCheck(this.$isNotFree, this.$wasVip, this.$purchaseType);
                }
                handled = Unit.INSTANCE;
            } else {
                handled = null;
            }
            // This is reached when the response carried no data or no power info.
            if (handled == null) {
                PayDialogHelper.scheduleDelayedCheck(this.$isNotFree, this.$wasVip, this.$purchaseType);
            }
        } else {
            PayDialogHelper.scheduleDelayedCheck(this.$isNotFree, this.$wasVip, this.$purchaseType);
        }
        return Unit.INSTANCE;
    }
}
