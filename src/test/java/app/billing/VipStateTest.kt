package app.billing

import app.ads.AdManager
import app.ads.MmkvCache
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VIP state the app reads (USER_LEVEL): none until bought, and a VIP user gets no ads. */
@RunWith(RobolectricTestRunner::class)
class VipStateTest {
    @Test
    fun unpaidUserIsNotVipAndSeesAds() {
        assertFalse(PayDialogHelper.isVip())
        assertTrue(AdManager.isAdEnabled())
    }

    @Test
    fun vipUserGetsNoAds() {
        MmkvCache.put(1, "USER_LEVEL")
        assertTrue(PayDialogHelper.isVip())
        assertFalse(AdManager.isAdEnabled())
    }
}
