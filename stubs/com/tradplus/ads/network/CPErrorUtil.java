/* Stand-in for a TradPlus SDK internal (not served): turns CrossPro errors into SDK errors. */
package com.tradplus.ads.network;

import com.tradplus.ads.base.common.TPError;
import com.tradplus.crosspro.network.base.CPError;

public final class CPErrorUtil {
    private CPErrorUtil() {
    }

    public static TPError getTradPlusErrorCode(CPError error) {
        TPError tpError = new TPError(TPError.NETWORK_NO_FILL);
        if (error != null) {
            tpError.setErrorCode(error.getCode());
            tpError.setErrorMessage(error.getDesc());
        }
        return tpError;
    }

    public static TPError getErrorCode(int code, String message) {
        TPError tpError = new TPError(TPError.UNSPECIFIED);
        tpError.setErrorCode(String.valueOf(code));
        tpError.setErrorMessage(message);
        return tpError;
    }
}
