/*
 * Stands in for Fresco's NativeMemoryChunk natives using sun.misc.Unsafe. nativeAllocate hands out
 * a raw address, and the other methods use that address to read, copy into or out of, and free the
 * memory.
 */
package com.elrador.independenceday.photo.frames;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import sun.misc.Unsafe;

/**
 * Fresco's NativeMemoryChunk as the device runs it: the encoded image bytes in memory outside the
 * Java heap. Its natives live in Fresco's Android-only library, which the JVM host has no copy of,
 * so they are done here over memory that the JVM allocates off-heap.
 */
@Implements(className = "com.facebook.imagepipeline.memory.NativeMemoryChunk", isInAndroidSdk = false)
public class NativeMemory {
    /**
     * Looked up once when the class loads; if that fails, class initialization fails with the
     * IllegalStateException as its cause.
     */
    private static final Unsafe UNSAFE = unsafe();

    private static Unsafe unsafe() {
        try {
            // Read from the private field because Unsafe.getUnsafe refuses callers outside the
            // boot class path.
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Loads no library: the natives are below. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long nativeAllocate(int size) {
        return UNSAFE.allocateMemory(size);
    }

    @Implementation
    protected static void nativeFree(long address) {
        UNSAFE.freeMemory(address);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long from, byte[] to, int offset, int count) {
        // The array index becomes an object offset by adding ARRAY_BYTE_BASE_OFFSET. Unsafe checks
        // no bounds, so offset + count must fit both the array and the allocation.
        UNSAFE.copyMemory(null, from, to, Unsafe.ARRAY_BYTE_BASE_OFFSET + offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long to, byte[] from, int offset, int count) {
        UNSAFE.copyMemory(from, Unsafe.ARRAY_BYTE_BASE_OFFSET + offset, null, to, count);
    }

    @Implementation
    protected static void nativeMemcpy(long to, long from, int count) {
        // Unsafe takes source then destination, the reverse of this method's parameter order.
        UNSAFE.copyMemory(from, to, count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        return UNSAFE.getByte(address);
    }
}
