/*
 * Wraps one string, number or boolean as a JSON value and converts it on demand to a BigInteger,
 * Number or String. Numbers are equal by value rather than by boxed type, and hashCode splits
 * integral from other numbers the same way equals does.
 */
package app.json;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

import number.LazyNumber;
import number.NumberSupport;

public final class JsonPrimitive extends JsonElement {
    public final Serializable value;

    public JsonPrimitive(String value) {
        this.value = Objects.requireNonNull(value);
    }

    public JsonPrimitive(Number value) {
        this.value = Objects.requireNonNull(value);
    }

    public JsonPrimitive(Boolean value) {
        this.value = Objects.requireNonNull(value);
    }

    /**
     * Only BigInteger and the boxed Long, Integer, Short and Byte count; BigDecimal, Double, Float
     * and a digit string such as "12" do not.
     */
    public static boolean isIntegral(JsonPrimitive json) {
        if (json.value instanceof Number number) {
            return number instanceof BigInteger || number instanceof Long
                    || number instanceof Integer
                    || number instanceof Short
                    || number instanceof Byte;
        }
        return false;
    }

    /**
     * BigInteger returns as is and other integral types widen through long; anything else goes
     * through its string form, so Double 2.0 becomes "2.0", which new BigInteger cannot parse.
     */
    public final BigInteger toBigInteger() {
        if (value instanceof BigInteger bigInteger) {
            return bigInteger;
        } else if (isIntegral(this)) {
            return BigInteger.valueOf(toNumber().longValue());
        } else {
            String s = toStringValue();
            NumberSupport.requireValid(s);
            return new BigInteger(s);
        }
    }

    /**
     * A string is wrapped in LazyNumber without being parsed here; a boolean throws
     * UnsupportedOperationException.
     */
    public final Number toNumber() {
        if (value instanceof Number n)
            return n;
        if (value instanceof String s)
            return new LazyNumber(s);
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    public final String toStringValue() {
        if (value instanceof String s) {
            return s;
        } else if (value instanceof Number) {
            return toNumber().toString();
        } else if (value instanceof Boolean b) {
            return b.toString();
        } else {
            throw new AssertionError("Unexpected value type: " + value.getClass());
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null || JsonPrimitive.class != other.getClass())
            return false;

        JsonPrimitive that = (JsonPrimitive) other;
        Serializable thatPrimitive = that.value;
        if (value == null) {
            return thatPrimitive == null; // special case
        } else if (isIntegral(this) && isIntegral(that)) {
            if (value instanceof BigInteger || thatPrimitive instanceof BigInteger) {
                return toBigInteger().equals(that.toBigInteger());
            } else {
                return toNumber().longValue() == that.toNumber().longValue();
            }
        } else if (value instanceof Number && thatPrimitive instanceof Number) {
            // Only two BigDecimals use compareTo, which ignores scale, so 1.0 equals 1.00.
            if (value instanceof BigDecimal && thatPrimitive instanceof BigDecimal) {
                BigDecimal a = value instanceof BigDecimal bd
                        ? bd
                        : NumberSupport.toBigDecimal(toStringValue());
                BigDecimal b = thatPrimitive instanceof BigDecimal bd
                        ? bd
                        : NumberSupport.toBigDecimal(that.toStringValue());
                return a.compareTo(b) == 0;
            } else {
                // Any other number pair compares as doubles, so Integer 1 and Double 1.0 are
                // equal; 0.0 and -0.0 are equal through ==, and NaN is made equal to NaN
                // explicitly.
                double a = value instanceof Number
                        ? toNumber().doubleValue()
                        : Double.parseDouble(toStringValue());
                double b = thatPrimitive instanceof Number
                        ? that.toNumber().doubleValue()
                        : Double.parseDouble(that.toStringValue());
                return a == b || (Double.isNaN(a) && Double.isNaN(b));
            }
        } else {
            // Strings and booleans land here, and a number never equals a string, as with 1 and
            // "1".
            return value.equals(thatPrimitive);
        }
    }

    @Override
    public final int hashCode() {
        if (value == null) {
            return 31;
        } else if (isIntegral(this)) {
            long value = toNumber().longValue();
            return (int) (value ^ (value >>> 32));
        } else if (value instanceof Number) {
            long value = Double.doubleToLongBits(toNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        } else {
            return value.hashCode();
        }
    }
}
