/*
 * Keeps a SaveAsConfig and an index, and on each invoke() hands the config to one of six
 * configLambda methods of RenderManager$saveAs$3 and returns that method's result.
 */
package com.mellevio.nikolasapp.mod_family_tree.render;

import com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfig;

import he.Function0;

// Runs the config-based lambda body of RenderManager$saveAs$3 selected by index.
public final class SaveAsConfigDispatcher implements Function0 {
    public final int index;
    public final SaveAsConfig config;

    public SaveAsConfigDispatcher(SaveAsConfig config, int index) {
        this.index = index;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 4 pick configLambda0 to configLambda4; every other value goes to
        // configLambda5, whether it is 5, negative or larger.
        switch (this.index) {
            case 0:
                return RenderManager$saveAs$3.configLambda0(this.config);
            case 1:
                return RenderManager$saveAs$3.configLambda1(this.config);
            case 2:
                return RenderManager$saveAs$3.configLambda2(this.config);
            case 3:
                return RenderManager$saveAs$3.configLambda3(this.config);
            case 4:
                return RenderManager$saveAs$3.configLambda4(this.config);
            default:
                return RenderManager$saveAs$3.configLambda5(this.config);
        }
    }
}
