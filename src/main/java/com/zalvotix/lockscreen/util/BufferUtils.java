/*
 * Copies float arrays into direct, native-ordered NIO buffers rewound to position 0, so they are
 * read from the start.
 */
package com.zalvotix.lockscreen.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class BufferUtils {

    public static FloatBuffer toFloatBuffer(float[] values) {
        // Sized in bytes, four per float: a 3-element array allocates 12 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(Float.BYTES * values.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * Each float is stored as a 16-bit half float from MathUtils.toHalfFloat, two bytes per value.
     */
    public static ShortBuffer toShortBuffer(float[] values) {
        ShortBuffer buffer = ByteBuffer.allocateDirect(Short.BYTES * values.length).order(ByteOrder.nativeOrder()).asShortBuffer();
        for (float v : values) {
            buffer.put(MathUtils.toHalfFloat(v));
        }
        buffer.position(0);
        return buffer;
    }
}
