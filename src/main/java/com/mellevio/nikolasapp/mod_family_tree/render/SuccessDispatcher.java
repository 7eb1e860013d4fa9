/*
 * Keeps one RenderResult.Success and an index, and on each invoke() passes that result to one of
 * five successLambda methods of RenderManager$saveAs$3 and returns what it returns.
 */
package com.mellevio.nikolasapp.mod_family_tree.render;

import he.Function0;

// Runs the Success-based lambda body of RenderManager$saveAs$3 selected by index.
public final class SuccessDispatcher implements Function0 {
    public final int index;
    public final RenderResult.Success success;

    public SuccessDispatcher(RenderResult.Success success, int index) {
        this.index = index;
        this.success = success;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 3 select successLambda0 to successLambda3; any other value, including
        // out-of-range ones, selects successLambda4.
        switch (this.index) {
            case 0:
                return RenderManager$saveAs$3.successLambda0(this.success);
            case 1:
                return RenderManager$saveAs$3.successLambda1(this.success);
            case 2:
                return RenderManager$saveAs$3.successLambda2(this.success);
            case 3:
                return RenderManager$saveAs$3.successLambda3(this.success);
            default:
                return RenderManager$saveAs$3.successLambda4(this.success);
        }
    }
}
