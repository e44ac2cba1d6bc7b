/* Stand-in for AnyThink's AdMob rewarded adapter (not served): the app reads its unit-group info. */
package com.anythink.network.admob;

import com.anythink.core.common.g.bq_2;

public class AdmobATRewardedVideoAdapter {
    private final bq_2 unitGroupInfo = new bq_2();

    public bq_2 getUnitGroupInfo() {
        return unitGroupInfo;
    }
}
