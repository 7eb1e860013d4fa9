/*
 * Continuation for memoryCache.h. Its fields give h room to keep values across a suspension.
 */
package app.image;

import ae.c_2;

import b0.r1_2;

import app.image.h_2;

public final class LoadFifthContinuation extends c_2 {
    public r1_2 receiver;
    public h_2 loader;
    public Object value;
    public int resumeFlags;
    public final r1_2 memoryCache;

    public LoadFifthContinuation(r1_2 memoryCache, c_2 completion) {
        super(completion);
        this.memoryCache = memoryCache;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.value = result;
        // The sign bit of resumeFlags marks that h is being re-entered on resumption, not called
        // fresh.
        this.resumeFlags |= 0x80000000;
        return memoryCache.h(null, this);
    }
}
