/* Stand-in for a TradPlus SDK internal (not served): an ad server's bid response; the app's tracking reads its bid's addresses. */
package com.tp.adx.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class TPPayloadInfo {
    public static class SeatBid {
        public static class Bid {
            private String nurl;
            private String burl;
            private Ext ext;

            public String getNurl() {
                return nurl;
            }

            public void setNurl(String nurl) {
                this.nurl = nurl;
            }

            public String getBurl() {
                return burl;
            }

            public void setBurl(String burl) {
                this.burl = burl;
            }

            public Ext getExt() {
                return ext;
            }

            public void setExt(Ext ext) {
                this.ext = ext;
            }

            public static class Ext {
                private final List<String> clkurl = new ArrayList<>();
                private final List<String> nurl = new ArrayList<>();
                private final List<String> burl = new ArrayList<>();
                private final List<String> impurl = new ArrayList<>();
                private String aboutAdvertiserLink;
                private String advertiserinfo;

                public List<String> getClkurl() {
                    return clkurl;
                }

                public List<String> getNurl() {
                    return nurl;
                }

                public List<String> getBurl() {
                    return burl;
                }

                public List<String> getImpurl() {
                    return impurl;
                }

                public String getAboutAdvertiserLink() {
                    return aboutAdvertiserLink;
                }

                public void setAboutAdvertiserLink(String link) {
                    this.aboutAdvertiserLink = link;
                }

                public String getAdvertiserinfo() {
                    return advertiserinfo;
                }

                public void setAdvertiserinfo(String info) {
                    this.advertiserinfo = info;
                }
            }
        }
    }
}
