/* Stand-in for TradPlus CrossPro (not served): a loading step of a house ad's screen; a is the screen whose loading indicator it hides. */
package com.tradplus.crosspro.ui;

public class r_2 {
    public LoadingHost a;

    public interface LoadingHost {
        void hideLoading();
    }
}
