/* Stand-in for the TradPlus SDK (not served): an SDK-side error with its code and message. */
package com.tradplus.ads.base.common;

public class TPError {
    public static final String NETWORK_NO_FILL = "Third-party network failed to provide an ad.";
    public static final String UNSPECIFIED = "Unspecified error.";

    private final String errorType;
    private String errorCode;
    private String errorMessage;

    public TPError(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** The code as the SDK's event reports carry it. */
    public static String parseErrorCode(int code) {
        return String.valueOf(code);
    }

    @Override
    public String toString() {
        return "TPError(" + errorType + ", " + errorCode + ", " + errorMessage + ")";
    }
}
