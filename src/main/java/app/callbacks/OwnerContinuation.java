/*
 * Acts as the coroutine continuation for ScopeState.scroll. When resumed, it stores the result,
 * sets the sign bit of `label` and calls scroll again with this object as the continuation.
 */
package app.callbacks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import r1.y0_2;

public final class OwnerContinuation extends ContinuationImpl {
    public y0_2 savedArgument;
    public ae.j savedLambda;
    public Object result;
    public int label;
    public final ScopeState state;

    public OwnerContinuation(ScopeState scopeState, ContinuationImpl continuation) {
        this.state = scopeState;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The two argument slots are passed as null. The resumed call gets its state only through
        // this continuation's fields.
        return this.state.scroll(null, null, this);
    }
}
