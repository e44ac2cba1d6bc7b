/* Stand-in for a TradPlus SDK internal (com.tradplusad:tradplus, not served): small helpers; getRandomPwd gives a random letters-and-digits string. */
package com.tp.adx.sdk.util;

import java.security.SecureRandom;

public final class Utils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Utils() {
    }

    public static String getRandomPwd(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
