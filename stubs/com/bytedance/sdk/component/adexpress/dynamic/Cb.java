/* Stand-in for a Pangle SDK internal (not served): a dynamic-template holder; TH is its template node. */
package com.bytedance.sdk.component.adexpress.dynamic;

public final class Cb {
    private Cb() {
    }

    public static class TH {
    }
}
