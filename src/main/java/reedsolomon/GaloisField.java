/*
 * Builds the arithmetic of a binary finite field from a reduction polynomial and a size, and
 * precomputes power and logarithm tables so products and inverses become table lookups. The
 * constructor fills expTable by repeatedly doubling and reducing, then inverts it into logTable.
 * GenericGFPoly works through these tables for all of its coefficient products. A few fixed
 * instances are created once as static fields.
 */
package reedsolomon;

import util.StringUtils;

/**
 * Galois field GF(2^n) with exponent and logarithm lookup tables.
 */
public final class GaloisField {

    /**
     * expTable[i] holds the generator raised to the power i, for i from 0 to size - 1.
     */
    public final int[] expTable;
    /**
     * logTable[v] is the exponent i with expTable[i] == v; the entry for 0 is left at 0 and has no
     * meaning.
     */
    public final int[] logTable;
    public final GenericGFPoly zero;
    public final GenericGFPoly one;
    public final int size;
    public final int primitive;
    /**
     * Kept with the field for callers; no method here reads it.
     */
    public final int generatorBase;

    public static final GaloisField field4096 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField field1024 = new GaloisField(0x409, 1024, 1);
    public static final GaloisField field64 = new GaloisField(0x43, 64, 1);
    public static final GaloisField field16 = new GaloisField(0x13, 16, 1);
    public static final GaloisField field256Base0 = new GaloisField(0x11D, 256, 0);
    public static final GaloisField field256 = new GaloisField(0x12D, 256, 1);

    /**
     * Aliases of the same instances, not separate fields.
     */
    public static final GaloisField field256Default = GaloisField.field256;
    public static final GaloisField field64Default = GaloisField.field64;

    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        // size must be a power of two, since size - 1 is used as the bit mask below.
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        // Traced for field16 (0x13, 16): x runs 1, 2, 4, 8, then 16 reaches size, 16 ^ 0x13 = 3
        // and 3 & 15 = 3, so expTable[4] = 3.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // The last entry is skipped because it comes round to 1 again (expTable[15] == 1 in
        // field16), which would overwrite logTable[1] = 0 with 15.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GenericGFPoly(this, new int[]{0});
        one = new GenericGFPoly(this, new int[]{1});
    }

    /**
     * Coefficients run from highest degree down, so buildMonomial(3, 5) gives {5, 0, 0, 0}, that
     * is 5x^3; a zero coefficient returns the shared zero polynomial.
     */
    public GenericGFPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GenericGFPoly(this, coefficients);
    }

    /**
     * Traced in field16: 3 * 6 has logs 4 and 5, 9 % 15 = 9, and expTable[9] = 10.
     */
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Multiply by adding the logarithms modulo the order of the multiplicative group.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    /**
     * Uses the fact that exponents wrap at size - 1: in field16 the inverse of 3 is expTable[16 -
     * 4 - 1] = expTable[11] = 14, and 3 * 14 gives logs 4 + 11 = 15 % 15 = 0, so the product is 1.
     */
    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[size - logTable[a] - 1];
    }

    @Override
    public String toString() {
        return StringUtils.appendAndToString(new StringBuilder("GF(0x").append(Integer.toHexString(primitive)).append(','), size, ')');
    }
}
