/*
 * Polynomial over a GaloisField, with coefficients stored highest degree first. The constructor
 * trims leading zeros, so index 0 holds the leading term and a zero polynomial is the
 * single-element array {0}. addOrSubtract relies on this form: it aligns both arrays at their
 * constant terms and XORs them. isZero and getDegree read the same normalized array. toString
 * prints each nonzero coefficient as a power of alpha using the field's logTable.
 */
package app.galois;

public final class FieldPolynomial {
	
    public final GaloisField field;
    public final int[] coefficients;
    
    /**
     * @param field the {@link GaloisField} instance representing the field to use
     * to perform computations
     */
    public FieldPolynomial(final GaloisField field, final int[] coefficients) {
        // An empty array has no leading term, so it is rejected outright.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        final int coefficientslen = coefficients.length;
        // Leading zeros are dropped. For example {0, 0, 3, 1} becomes {3, 1} of degree 1, and {0,
        // 0, 0} collapses to {0}.
        if (coefficientslen > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero
        	int firstNonZero = 1;
            while (firstNonZero < coefficientslen && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientslen) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientslen - firstNonZero];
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
    
    public FieldPolynomial addOrSubtract(final FieldPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // A zero operand returns the other instance itself, not a new polynomial.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        
        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        // After the swap, largerCoefficients is the longer array; on equal lengths the order stays
        // as it is.
        if (smallerCoefficients.length > largerCoefficients.length) {
        	final int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        final int[] sumDiff = new int[largerCoefficients.length];
        final int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // Copy high-order terms only found in higher-degree polynomial's coefficients
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        
        // In characteristic 2, addition and subtraction are both XOR. Example: {1, 2, 3} with {5,
        // 6} gives lengthDiff 1 and sumDiff {1, 2^5=7, 3^6=5}.
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i-lengthDiff] ^ largerCoefficients[i];
        }
        // Passing through the constructor trims any leading terms that cancelled to zero.
        return new FieldPolynomial(field, sumDiff);
    }
    
    public boolean isZero() {
        // This is correct only because the constructor guarantees a nonzero leading term unless
        // the whole polynomial is zero.
        return coefficients[0] == 0;
    }
    
    public int getDegree() {
        return coefficients.length - 1;
    }

    @Override
    public String toString() {
        if (isZero()) {
            return "0";
        }
        final StringBuilder result = new StringBuilder(8 * getDegree());
        for (int degree = getDegree(); degree >= 0; degree--) {
        	// The array runs highest degree first, so degree d sits at index length-1-d.
        	int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == getDegree()) {
                        result.append("-");
                    } else {
                        result.append(" - ");
                    }
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                // A coefficient of 1 is printed only on the constant term; otherwise just the x
                // power appears.
                if (degree == 0 || coefficient != 1) {
                	if (coefficient == 0) {
                		throw new IllegalArgumentException();
                	}
                	// The coefficient must be below field.size or this index overflows. In GF256,
                	// coefficient 2 prints as a and 4 as a^2.
                	final int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

}
