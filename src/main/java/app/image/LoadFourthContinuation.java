package app.image;

import ae.c_2;

import b0.r1_2;

import app.image.h_2;

/**
 * Continuation that saves the state of a suspended call on the owner.
 */
public final class LoadFourthContinuation extends c_2 {
    public h_2 receiver;
    public r1_2 memoryCache;
    public Object value;
    public int resumeFlags;
    public final h_2 owner;

    public LoadFourthContinuation(h_2 owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Unlike the other load continuations, the resumed value is kept in value, not result.
        this.value = result;
        this.resumeFlags |= 0x80000000;
        // Resumes owner.d with a null first argument.
        return owner.d(null, this);
    }
}
