/* Stand-in for TradPlus CrossPro (house ads, part of com.tradplusad:tradplus, not served): an error. */
package com.tradplus.crosspro.network.base;

public class CPError {
    private final String code;
    private final String desc;

    public CPError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "CPError(" + code + ", " + desc + ")";
    }
}
