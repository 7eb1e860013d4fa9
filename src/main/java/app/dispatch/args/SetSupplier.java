/*
 * Captures a Set and, on invoke(), forwards it to a ConnectionRenderer or FamilyTreeLayout static
 * method chosen by switchId. The set reference is stored, not copied.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.view.ConnectionRenderer;

import java.util.Set;

import functions.Function0;

public final class SetSupplier implements Function0 {
    public final int switchId;
    /**
     * Raw type, so element types are neither known nor checked here.
     */
    public final Set set;

    public SetSupplier(Set set, int switchId) {
        this.switchId = switchId;
        this.set = set;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return ConnectionRenderer.partnerRelationsDoneMessage(this.set);
            case 1:
                return FamilyTreeLayout.describeCenteredExcept(this.set);
            // Reached for 2 and any id outside 0 and 1.
            default:
                return FamilyTreeLayout.describeOverlapFixSet(this.set);
        }
    }
}
