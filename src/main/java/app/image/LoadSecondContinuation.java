/*
 * Continuation for h_2.b, holding its request, two values and four x_2 references across a
 * suspension.
 */
package app.image;

import ae.c_2;

import ie.x_2;

import app.image.h_2;

/**
 * Continuation that saves the state of a suspended load call.
 */
public final class LoadSecondContinuation extends c_2 {
    public h_2 receiver;
    public q8.i_2 request;
    public Object firstValue;
    public Object secondValue;
    public x_2 firstRef;
    public x_2 secondRef;
    public x_2 thirdRef;
    public x_2 fourthRef;
    public Object result;
    public int resumeFlags;
    public final h_2 owner;

    public LoadSecondContinuation(h_2 owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.resumeFlags |= 0x80000000;
        // Re-enters h_2.b with null arguments and this object. The sign bit set above marks the
        // call as a resumption.
        return h_2.b(owner, null, null, null, null, this);
    }
}
