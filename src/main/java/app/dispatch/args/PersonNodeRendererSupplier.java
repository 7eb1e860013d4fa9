/*
 * Defers a call on a PersonNodeRenderer: invoke() passes the stored renderer to one of two static
 * PersonNodeRenderer methods picked by switchId.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;

import functions.Function0;

public final class PersonNodeRendererSupplier implements Function0 {
    public final int switchId;
    public final PersonNodeRenderer renderer;

    public PersonNodeRendererSupplier(PersonNodeRenderer personNodeRenderer, int switchId) {
        this.switchId = switchId;
        this.renderer = personNodeRenderer;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return PersonNodeRenderer.describeMultipleInstanceCount(this.renderer);
            // Any id other than 0 leads here.
            default:
                return PersonNodeRenderer.describeYoungestGenerationAge(this.renderer);
        }
    }
}
