/*
 * Continuation for owner.c. It keeps the registry, request, options, listener, cached value and a
 * step counter while that call is suspended.
 */
package app.image;

import ae.c_2;

import app.image.h_2;

import q8.m_2;

public final class LoadThirdContinuation extends c_2 {
    public h_2 receiver;
    public g8.b_2 registry;
    public q8.i_2 request;
    public Object cached;
    public m_2 options;
    public g8.c_2 listener;
    public int step;
    public Object result;
    public int resumeFlags;
    public final h_2 owner;

    public LoadThirdContinuation(h_2 owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.resumeFlags |= 0x80000000;
        // Re-enters owner.c with null arguments, which works because the needed values sit in this
        // object's fields.
        return owner.c(null, null, null, null, null, this);
    }
}
