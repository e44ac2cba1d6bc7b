/* Stand-in for TradPlus CrossPro (not served): an error by code. */
package com.tradplus.crosspro.network.base;

public class CPErrorCode extends CPError {
    public static final String NO_FILL = "1001";
    public static final String TIMEOUT = "201";

    private CPErrorCode(String code, String desc) {
        super(code, desc);
    }

    public static CPErrorCode get(String code, String desc) {
        return new CPErrorCode(code, desc);
    }
}
