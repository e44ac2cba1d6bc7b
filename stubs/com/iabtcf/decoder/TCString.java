/*
 * Stand-in for com.iabtcf.decoder.TCString (IAB TCF decoder library com.iabtcf:iabtcf-decoder, not on
 * the build): decodes the core segment of a TCF v2 consent string (the IABTCF_TCString the consent
 * form stores) far enough to answer the purposes consented to, the vendors consented to and the
 * vendors with a legitimate interest, as the TCF v2 core-segment layout gives them.
 */
package com.iabtcf.decoder;

import android.util.Base64;

import com.iabtcf.utils.IntIterable;

import java.util.BitSet;

public final class TCString {
    private final IntIterable purposesConsent;
    private final IntIterable vendorConsent;
    private final IntIterable vendorLegitimateInterest;

    private TCString(IntIterable purposesConsent, IntIterable vendorConsent, IntIterable vendorLegitimateInterest) {
        this.purposesConsent = purposesConsent;
        this.vendorConsent = vendorConsent;
        this.vendorLegitimateInterest = vendorLegitimateInterest;
    }

    /** Decodes a TC string; throws IllegalArgumentException when it is not a TCF v2 core segment. */
    public static TCString decode(String tcString) {
        if (tcString == null || tcString.isEmpty()) throw new IllegalArgumentException("empty TC string");
        String core = tcString.split("\\.")[0];
        byte[] bytes = Base64.decode(core, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        Bits bits = new Bits(bytes);
        int version = bits.read(6);
        if (version != 2) throw new IllegalArgumentException("unsupported TC string version " + version);
        // Created, LastUpdated, CmpId, CmpVersion, ConsentScreen, ConsentLanguage, VendorListVersion,
        // TcfPolicyVersion, IsServiceSpecific, UseNonStandardTexts, SpecialFeatureOptIns
        bits.skip(36 + 36 + 12 + 12 + 6 + 12 + 12 + 6 + 1 + 1 + 12);
        BitSet purposes = bits.readBitField(24);
        // PurposesLITransparency, PurposeOneTreatment, PublisherCC
        bits.skip(24 + 1 + 12);
        BitSet vendors = bits.readVendorSection();
        BitSet legitimate = bits.readVendorSection();
        return new TCString(new IntIterable(purposes), new IntIterable(vendors), new IntIterable(legitimate));
    }

    public IntIterable getPurposesConsent() {
        return purposesConsent;
    }

    public IntIterable getVendorConsent() {
        return vendorConsent;
    }

    public IntIterable getVendorLegitimateInterest() {
        return vendorLegitimateInterest;
    }

    /** Reads the string's bits most significant first; reading past the end gives zero bits. */
    private static final class Bits {
        private final byte[] data;
        private int position;

        Bits(byte[] data) {
            this.data = data;
        }

        boolean bit() {
            int index = position >> 3;
            boolean set = index < data.length && ((data[index] >> (7 - (position & 7))) & 1) == 1;
            position++;
            return set;
        }

        int read(int count) {
            int value = 0;
            for (int i = 0; i < count; i++) value = (value << 1) | (bit() ? 1 : 0);
            return value;
        }

        long readLong(int count) {
            long value = 0;
            for (int i = 0; i < count; i++) value = (value << 1) | (bit() ? 1 : 0);
            return value;
        }

        void skip(int count) {
            position += count;
        }

        /** count flags for ids 1..count. */
        BitSet readBitField(int count) {
            BitSet set = new BitSet(count + 1);
            for (int id = 1; id <= count; id++) if (bit()) set.set(id);
            return set;
        }

        /** MaxVendorId, then a bit field or a list of ranges (IsRangeEncoding). */
        BitSet readVendorSection() {
            int maxVendorId = read(16);
            boolean ranges = bit();
            if (!ranges) return readBitField(maxVendorId);
            BitSet set = new BitSet(maxVendorId + 1);
            int entries = read(12);
            for (int i = 0; i < entries; i++) {
                boolean isRange = bit();
                int start = read(16);
                int end = isRange ? read(16) : start;
                if (end >= start) set.set(start, (int) Math.min((long) end + 1, (long) maxVendorId + 1));
            }
            return set;
        }
    }
}
