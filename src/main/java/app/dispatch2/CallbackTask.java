/*
 * Runs a stored callback: the task's first argument is invoked with its second argument as the
 * scope.
 */
package app.dispatch2;

import z2.h2_2;

public final class CallbackTask extends BaseTask {
    public static final CallbackTask instance = new CallbackTask(0, 2, 1);

    @Override
    public final void execute(TaskArgs args, z2.c_2 host, h2_2 scroll, h3.n_2 state, ItemProvider provider) {
        // The remaining execute parameters are unused, and casts fail if the argument order
        // differs.
        he.c_2 block = (he.c_2) args.getArg(0);
        z2.u_2 scope = (z2.u_2) args.getArg(1);
        block.invoke(scope);
    }

    public CallbackTask(int id, int priority, int flags) {
        super(id, priority, flags);
    }
}
