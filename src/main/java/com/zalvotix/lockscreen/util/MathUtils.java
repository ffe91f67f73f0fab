package com.zalvotix.lockscreen.util;

import java.util.Random;

public final class MathUtils {
    public static final Random random = new Random(System.currentTimeMillis());

    public static float nextRandomFloat() {
        return random.nextFloat();
    }

    /**
     * Expects min <= max. A NaN v fails both comparisons and is returned as NaN.
     */
    public static float clamp(float v, float min, float max) {
        if (v < min) {
            return min;
        }
        if (v > max) {
            return max;
        }
        return v;
    }

    public static short toHalfFloat(float v) {
        int bits = Float.floatToIntBits(v);
        int s0 = bits >> 16;
        // Subtraction binds before the shift, moving the exponent bias from 127 to 15. For
        // example, 1.0f (0x3F800000) gives 0x3C00.
        int e0 = (bits & 0x7F800000) - 939524096 >> 13;
        int m0 = bits >> 13;

        final short POS_INFINITE = 31744;
        final short POS_MAX = 31743;
        final short NEG_INFINITE = -1024;
        final short NEG_MIN = -1025;
        final short POS_ZERO = 0;
        final short NEG_ZERO = -32768;
        final short POS_MIN_SUBNORMAL = 1;
        final short NEG_MIN_SUBNORMAL = -32767;

        final float POS_MAX_HALF = 65504.0F;
        final float NEG_MAX_HALF = -65504.0F;
        // smallest magnitude a half float can represent
        final float POS_MIN_SUBNORMAL_HALF = 5.96046e-08F;
        final float NEG_MIN_SUBNORMAL_HALF = -5.96046e-08F;
        // smallest magnitude with a normal half exponent; below it the half is subnormal
        final float POS_MIN_NORMAL_HALF = 6.1035156e-05F;

        // Keeps the sign, 5 exponent bits and the top 10 mantissa bits; lower mantissa bits are
        // dropped, not rounded.
        short result = (short) (s0 & 32768 | e0 & 31744 | m0 & 1023);
        if (Float.isNaN(v)) {
            throw new UnsupportedOperationException("NaN to half conversion not supported!");
        }
        // These branches replace the bit result for infinities, zero, magnitudes beyond 65504,
        // values below the smallest subnormal and the subnormal range.
        if (v == Float.POSITIVE_INFINITY) {
            result = POS_INFINITE;
        } else if (v == Float.NEGATIVE_INFINITY) {
            result = NEG_INFINITE;
        } else if (bits == 0) {
            result = POS_ZERO;
        } else if (v == -0.0F) {
            result = NEG_ZERO;
        } else if (v > POS_MAX_HALF) {
            result = POS_MAX;
        } else if (v < NEG_MAX_HALF) {
            result = NEG_MIN;
        } else if (v > 0.0F && v < POS_MIN_SUBNORMAL_HALF) {
            result = POS_MIN_SUBNORMAL;
        } else if (v < 0.0F && v > NEG_MIN_SUBNORMAL_HALF) {
            result = NEG_MIN_SUBNORMAL;
        } else if (Math.abs(v) < POS_MIN_NORMAL_HALF) {
            // A subnormal half holds the magnitude in units of 2^-24, dropping the rest.
            result = (short) (s0 & 32768 | (int) (Math.abs(v) * 16777216.0F));
        }
        return result;
    }

    public static float square(float v) {
        return v*v;
    }
}
