package com.mellevio.nikolasapp.mod_family_tree.render;

import he.Function1;

// Runs the float-argument lambda body of RenderManager$saveAs$3 selected by index, passing on the wrapped callback.
public final class FloatArgDispatcher implements Function1 {
    public final Function1 function;

    public FloatArgDispatcher(Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    public final int index;

    @Override
    public final Object invoke(Object value) {
        switch (this.index) {
            case 0:
                return RenderManager$saveAs$3.floatCallbackLambda0(this.function, ((Float) value).floatValue());
            default:
                return RenderManager$saveAs$3.floatCallbackLambda1(this.function, ((Float) value).floatValue());
        }
    }
}
