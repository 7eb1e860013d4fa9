/*
 * Serves as a one-argument callback for three unrelated jobs that share a boolean and an object
 * captured at construction. Part 0 forwards an edit result to a person menu helper. Part 1 writes
 * slider semantics onto a receiver. Any other part forwards a checked change to the parent
 * relation dialog, and the captured object's expected type changes with the part.
 */
package app.ui.menuadapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.dialogs.ParentRelationTypeDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import v2.f9_2;
import v2.n9_2;

import v4.z_2;

public final class MenuStateFunction implements Function1 {
    public final boolean kind;
    public final Object menu;
    public final int part;

    /**
     * Fixes part 0, so the object is always a PersonMenuHelper on this path.
     */
    public MenuStateFunction(PersonMenuHelper personMenuHelper, boolean z) {
        this.part = 0;
        this.menu = personMenuHelper;
        this.kind = z;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.part) {
            case 0:
                // The Integer is passed boxed, so a null result reaches the helper instead of
                // failing here.
                return PersonMenuHelper.onPersonEditDialogResult((PersonMenuHelper) this.menu, this.kind, (Integer) p0);
            case 1:
                {
                    n9_2 sliderState = (n9_2) this.menu;
                    z_2 semanticsPropertyReceiver = (z_2) p0;
                    Unit unit = Unit.INSTANCE;
                    // Mark as disabled, expose the value rounded to two decimals and a progress action.
                    if (!this.kind) {
                        // Only a false flag adds the v4.v_2.i entry; both cases then set the text
                        // and action entries.
                        semanticsPropertyReceiver.a(v4.v_2.i, unit);
                    }
                    // The value read from the state is multiplied by 100, passed through K, and
                    // divided by 100.0F in float arithmetic, and that float's text is what gets
                    // stored.
                    String string = String.valueOf(ke.a_2.K(sliderState.b.g() * 100) / 100.0F);
                    semanticsPropertyReceiver.a(v4.v_2.b, string);
                    f9_2 progressAction = new f9_2(sliderState, 1);
                    semanticsPropertyReceiver.a(v4.m_2.i, new v4.a_2(null, progressAction));
                    return unit;
                }
            default:
                // The captured object must be a Function1 here; the Boolean stays boxed, so null
                // is forwarded rather than unboxed.
                return ParentRelationTypeDialogKt.onCheckedChange(this.kind, (Function1) this.menu, (Boolean) p0);
        }
    }

    /**
     * Used for parts other than 0; the caller must pair part 1 with an n9_2 and other parts with a
     * Function1.
     */
    public MenuStateFunction(boolean z, Object obj, int i) {
        this.part = i;
        this.kind = z;
        this.menu = obj;
    }
}
