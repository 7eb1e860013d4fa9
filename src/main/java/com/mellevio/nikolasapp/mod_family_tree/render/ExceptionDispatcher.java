/*
 * Holds an index and a captured exception; invoke() passes the exception to exceptionLambda0 for
 * index 0 and to exceptionLambda1 for any other index, and returns that call's result.
 */
package com.mellevio.nikolasapp.mod_family_tree.render;

import he.Function0;

// Runs the exception-based lambda body of RenderManager$saveAs$3 selected by index.
public final class ExceptionDispatcher implements Function0 {
    public final Exception exception;

    public ExceptionDispatcher(int index, Exception exception) {
        this.index = index;
        this.exception = exception;
    }

    public final int index;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return RenderManager$saveAs$3.exceptionLambda0(this.exception);
            default:
                return RenderManager$saveAs$3.exceptionLambda1(this.exception);
        }
    }
}
