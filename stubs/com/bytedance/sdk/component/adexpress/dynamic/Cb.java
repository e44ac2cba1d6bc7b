/* Stand-in for a Pangle SDK internal (not served): a dynamic-template holder; TH is its template node. */
package com.bytedance.sdk.component.adexpress.dynamic;

public final class Cb {
    private Cb() {
    }

    public static class TH {
        /** The node's template type name, as the SDK's dynamic renderer sets it. */
        public String type;

        /** The node's template (this node, in this stand-in). */
        public TH SL() {
            return this;
        }

        /** The template type name. */
        public String rHy() {
            return type;
        }
    }
}
