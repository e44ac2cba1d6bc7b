/*
 * Represents a polynomial whose coefficients are elements of a GaloisField, stored from highest
 * degree down to the constant term. The constructor normalises away leading zeros, so every
 * instance except the zero polynomial has a non-zero first entry, and isZero depends on that.
 * Addition, subtraction and coefficient sums use XOR. Products go through the field's log tables.
 * Both operands of a binary operation must share the same field instance.
 */
package reedsolomon;

public final class GenericGFPoly {

    public final GaloisField field;
    /**
     * Index 0 is the highest-degree term and the last index is the constant term.
     */
    public final int[] coefficients;

    public GenericGFPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // Leading zeros are dropped: {0, 0, 3, 1} becomes {3, 1}, and an all-zero array such as
        // {0, 0} becomes {0}. An empty array is rejected above.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                        firstNonZero,
                        this.coefficients,
                        0,
                        this.coefficients.length);
            }
        } else {
            // The caller's array is kept as given, not copied, so later writes to it change this
            // polynomial.
            this.coefficients = coefficients;
        }
    }

    public int getCoefficient(int degree) {
        // For {3, 1}, degree 0 gives 1 and degree 1 gives 3. A degree above length - 1 gives a
        // negative index and throws ArrayIndexOutOfBoundsException.
        return coefficients[coefficients.length - 1 - degree];
    }

    public boolean isZero() {
        // Correct only because the constructor strips leading zeros, so {0} is the only stored
        // form that begins with 0.
        return coefficients[0] == 0;
    }

    public int evaluateAt(int a) {
        if (a == 0) {
            // Just return the x^0 coefficient
            return getCoefficient(0);
        }
        var size = coefficients.length;
        if (a == 1) {
            // Just the sum of the coefficients; addition in GF(2^n) is XOR
            int result = 0;
            for (int coefficient : coefficients) {
                result ^= coefficient;
            }
            return result;
        } else {
            // Horner's rule from the highest term. In field16, {3, 1} at a = 2 starts at 3, then
            // multiply(2, 3) = 6 and 6 ^ 1 = 7.
            int result = coefficients[0];
            for (int i = 1; i < size; i++) {
                result = field.multiply(a, result) ^ coefficients[i];
            }
            return result;
        }
    }

    public GenericGFPoly addOrSubtract(GenericGFPoly other) {
        GaloisField otherField = other.field;
        // GaloisField does not override equals, so this is an identity check: two fields built
        // with the same arguments still count as different.
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // A zero operand returns the other object itself, not a copy.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        var smallerCoefficients = this.coefficients;
        var largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] tempcoefficients = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = tempcoefficients;
        }
        int[] sumDiffcoefficients = new int[largerCoefficients.length];
        // The constant terms are aligned at the end of both arrays. {1, 2, 3} plus {4, 5} has
        // lengthDiff 1: the result keeps 1, then 2 ^ 4 = 6 and 3 ^ 5 = 6, giving {1, 6, 6}.
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // Copy high-order terms only found in higher-degree polynomial's coefficients
        System.arraycopy(largerCoefficients,
                0,
                sumDiffcoefficients,
                0,
                lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiffcoefficients[i] =
                    smallerCoefficients[i - lengthDiff] ^
                            largerCoefficients[i];
        }

        // XOR can cancel the leading terms, as in {3, 1} + {3, 2} = {0, 3}; the constructor then
        // trims this to {3}.
        return new GenericGFPoly(field, sumDiffcoefficients);
    }

    public GenericGFPoly multiply(GenericGFPoly other) {
        GaloisField otherField = other.field;
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero() || other.isZero()) {
            return field.zero;
        }
        int[] aCoefficients = this.coefficients;
        int aLength = aCoefficients.length;
        int[] bCoefficients = other.coefficients;
        int bLength = bCoefficients.length;
        // Degrees add, so lengths combine as aLength + bLength - 1.
        int[] product = new int[aLength + bLength - 1];
        for (int i = 0; i < aLength; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                // Cross terms land on the same index and are combined with XOR: {1, 1} times {1,
                // 1} gives {1, 1 ^ 1, 1} = {1, 0, 1}.
                product[i + j] ^= field.multiply(aCoeff, bCoefficients[j]);
            }
        }
        return new GenericGFPoly(field, product);
    }

    public GenericGFPoly multiplyByScalar(int scalar) {
        var gf = field;
        if (scalar == 0) {
            return gf.zero;
        }
        if (scalar == 1) {
            // Multiplying by 1 returns this same object.
            return this;
        }
        int size = coefficients.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = gf.multiply(coefficients[i], scalar);
        }
        return new GenericGFPoly(gf, product);
    }

    public GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        GaloisField field = this.field;
        if (coefficient == 0) {
            return field.zero;
        }
        int size = coefficients.length;
        // The product is shifted up by the extra zero slots at the low end: {3, 1} times degree 2
        // and coefficient 1 gives {3, 1, 0, 0}, that is 3x^3 + x^2.
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GenericGFPoly(field, product);
    }

    @Override
    public String toString() {
        if (this.isZero()) {
            return "0";
        }
        int coefficients[];
        // Eight characters per term is only the builder's starting capacity; it grows as needed.
        var result = new StringBuilder(8 * ((coefficients = this.coefficients).length - 1));
        int r = coefficients.length;
        // Terms are written from the highest degree down, and zero coefficients are skipped.
        while (--r >= 0) {
            int coefficient = getCoefficient(r);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(r == coefficients.length - 1 ? "-" : " - ");
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                // A coefficient of 1 is left out except on the constant term. Others are printed
                // as powers of the generator through logTable, so in field16 {3, 0, 1} prints as
                // a^4x^2 + 1.
                if (r == 0 || coefficient != 1) {
                    GaloisField gf = this.field;
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = gf.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (r != 0) {
                    if (r == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(r);
                    }
                }
            }
        }
        return result.toString();
    }
}
