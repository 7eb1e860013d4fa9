/*
 * Maps an index fixed at construction to one of fourteen argument-free static methods of
 * RenderManager$saveAs$3. It calls that method on each invoke() and returns its result.
 */
package com.mellevio.nikolasapp.mod_family_tree.render;

import he.Function0;

// Runs the argument-free lambda body of RenderManager$saveAs$3 selected by index.
public final class NoArgDispatcher implements Function0 {
    public final int index;

    public NoArgDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 12 map one-to-one to noArgLambda0 through noArgLambda12. Any other value,
        // including 13, negatives and numbers above 13, falls through to noArgLambda13, so an
        // out-of-range index raises no error.
        switch (this.index) {
            case 0:
                return RenderManager$saveAs$3.noArgLambda0();
            case 1:
                return RenderManager$saveAs$3.noArgLambda1();
            case 2:
                return RenderManager$saveAs$3.noArgLambda2();
            case 3:
                return RenderManager$saveAs$3.noArgLambda3();
            case 4:
                return RenderManager$saveAs$3.noArgLambda4();
            case 5:
                return RenderManager$saveAs$3.noArgLambda5();
            case 6:
                return RenderManager$saveAs$3.noArgLambda6();
            case 7:
                return RenderManager$saveAs$3.noArgLambda7();
            case 8:
                return RenderManager$saveAs$3.noArgLambda8();
            case 9:
                return RenderManager$saveAs$3.noArgLambda9();
            case 10:
                return RenderManager$saveAs$3.noArgLambda10();
            case 11:
                return RenderManager$saveAs$3.noArgLambda11();
            case 12:
                return RenderManager$saveAs$3.noArgLambda12();
            default:
                return RenderManager$saveAs$3.noArgLambda13();
        }
    }
}
