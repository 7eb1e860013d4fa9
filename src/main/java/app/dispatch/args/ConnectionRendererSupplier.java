/*
 * Wraps a ConnectionRenderer so that one of four static ConnectionRenderer methods, chosen by
 * switchId, is called with it only when invoke() runs. The result is returned as is.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.ConnectionRenderer;

import functions.Function0;

public final class ConnectionRendererSupplier implements Function0 {
    public final int switchId;
    public final ConnectionRenderer renderer;

    public ConnectionRendererSupplier(ConnectionRenderer connectionRenderer, int switchId) {
        this.switchId = switchId;
        this.renderer = connectionRenderer;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return ConnectionRenderer.directionAdapterInitMessage(this.renderer);
            case 1:
                return ConnectionRenderer.settingsUpdatedMessage(this.renderer);
            case 2:
                return ConnectionRenderer.treeDirectionMessage(this.renderer);
            // Reached for switchId 3 and for any id outside 0 to 2.
            default:
                return ConnectionRenderer.partnerSymbolsCountMessage(this.renderer);
        }
    }
}
