/* Stand-in for a Pangle SDK internal (not served): a keyed value; aT keeps a key set through rHy. */
package com.bytedance.sdk.openadsdk;

public final class Zp {
    private Zp() {
    }

    public static final class rHy {
        private rHy() {
        }

        public static class aT {
            private String key;

            public void rHy(String key) {
                this.key = key;
            }

            public String getKey() {
                return key;
            }
        }
    }
}
