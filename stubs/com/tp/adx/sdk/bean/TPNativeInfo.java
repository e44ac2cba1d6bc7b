/* Stand-in for a TradPlus SDK internal (not served): a native ad's assets and event trackers. */
package com.tp.adx.sdk.bean;

import java.util.ArrayList;

public class TPNativeInfo {
    private final ArrayList<Asset> assets = new ArrayList<>();
    private final ArrayList<EventTracker> eventTrackers = new ArrayList<>();

    public ArrayList<Asset> getAssets() {
        return assets;
    }

    public ArrayList<EventTracker> getEventTrackers() {
        return eventTrackers;
    }

    public static class Asset {
        private int id;
        private Img img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Img getImg() {
            return img;
        }

        public void setImg(Img img) {
            this.img = img;
        }

        public static class Img {
            private int w;
            private int h;
            private String url;

            public int getW() {
                return w;
            }

            public int getH() {
                return h;
            }

            public String getUrl() {
                return url;
            }

            public void set(String url, int w, int h) {
                this.url = url;
                this.w = w;
                this.h = h;
            }
        }
    }

    public static class EventTracker {
        private int event;
        private int method;
        private String url;
        private Ext ext;

        public int getEvent() {
            return event;
        }

        public int getMethod() {
            return method;
        }

        public String getUrl() {
            return url;
        }

        public Ext getExt() {
            return ext;
        }

        public void set(int event, int method, String url, Ext ext) {
            this.event = event;
            this.method = method;
            this.url = url;
            this.ext = ext;
        }

        public static class Ext {
            private String verification_parameters;
            private String vendorkey;

            public String getVerification_parameters() {
                return verification_parameters;
            }

            public String getVendorkey() {
                return vendorkey;
            }

            public void set(String verificationParameters, String vendorKey) {
                this.verification_parameters = verificationParameters;
                this.vendorkey = vendorKey;
            }
        }
    }
}
