/*
 * Continuation for h_2.a. It keeps the fetch result, registry, request, options, listener, a step
 * counter and a cached value across suspensions.
 */
package app.image;

import ae.c_2;

import k8.n_2;

import app.image.h_2;

import q8.m_2;

public final class LoadFirstContinuation extends c_2 {
    public h_2 receiver;
    public n_2 fetchResult;
    public g8.b_2 registry;
    public q8.i_2 request;
    public Object cached;
    public m_2 options;
    public g8.c_2 listener;
    public int step;
    public Object result;
    public int resumeFlags;
    public final h_2 owner;

    public LoadFirstContinuation(h_2 owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resumeFlags |= 0x80000000;
        // The arguments are null on resumption because the state lives in this object's fields.
        // The sign bit set above marks the call as a resumption.
        return h_2.a(owner, null, null, null, null, null, null, this);
    }
}
