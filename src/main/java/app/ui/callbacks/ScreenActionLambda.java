/*
 * Defers one of four calls until invoked with no arguments: openAccountLink, requestRead of the
 * person menu, or one of two document tab functions. Three Object fields and a boolean carry the
 * inputs. The typed constructors fix kind to 0 or 1, while the general constructor lets callers
 * pick kinds 2 and 3, whose field types differ.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.DocumentsTabContentKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenActionLambda implements Function0 {
    public final int kind;
    public final boolean flag;
    public final Object primary;
    public final Object text;
    public final Object secondary;

    /**
     * Takes kind first and stores the values untyped, so the caller must supply types that match
     * the branch invoke will cast for that kind.
     */
    public ScreenActionLambda(int kind, Object primary, Object text, Object secondary, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.primary = primary;
        this.text = text;
        this.secondary = secondary;
    }

    public ScreenActionLambda(Context primary, String text, String secondary, boolean flag) {
        this.kind = 0;
        this.primary = primary;
        this.text = text;
        this.secondary = secondary;
        this.flag = flag;
    }

    /**
     * Fixes kind to 1. The PersonDisplay goes to primary and the Integer goes to secondary, and
     * the branch passes the flag first.
     */
    public ScreenActionLambda(boolean flag, String text, PersonDisplay primary, Integer secondary) {
        this.kind = 1;
        this.flag = flag;
        this.text = text;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> AccountSettingsScreenKt.openAccountLink((Context) this.primary, (String) this.text, (String) this.secondary, flag);
            case 1 -> PersonMenuHelper.requestRead(this.flag, (String) this.text, (PersonDisplay) this.primary, (Integer) this.secondary);
            // Kind 2 needs primary to be a PersonExternalId and both text and secondary to be
            // z2.x0_2 values, so only the general constructor can build it.
            case 2 -> DocumentsTabContentKt.documentoItem(this.flag, (PersonExternalId) this.primary, (z2.x0_2) this.text, (z2.x0_2) this.secondary);
            // Any other kind, including negatives, needs a List in primary, a Function1 in text
            // and a PersonExternalId in secondary.
            default -> DocumentsTabContentKt.DocumentoItem(this.flag, (List) this.primary, (Function1) this.text, (PersonExternalId) this.secondary);
        };
    }
}
