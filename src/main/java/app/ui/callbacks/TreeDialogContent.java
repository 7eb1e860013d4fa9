/*
 * Forwards a title, a subtitle, an enabled flag, a Function0 and an int, plus the two invoke
 * arguments cast to z2.m_2 and an unboxed Integer, to FamTreeSettingsScreenKt.settingsOptionItem
 * or TreeHistorySheetKt.treeHistorySheetEntry, returning its result.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.FamTreeSettingsScreenKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeHistorySheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TreeDialogContent implements Function2 {
    public final int kind;

    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function0 content;
    public final int modifierFlags;

    /**
     * Sets kind 1, the history sheet entry; the two constructors differ only in whether the
     * boolean comes first, so swapping the argument order switches the target.
     */
    public TreeDialogContent(String title, String subtitle, boolean enabled, Function0 content, int modifierFlags) {
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.content = content;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 and 1 are ever set, so default always means the history entry.
        switch (this.kind) {
            case 0:
                z2.m_2 composer = (z2.m_2) obj;
                int changed = ((Integer) obj2).intValue();
                return FamTreeSettingsScreenKt.settingsOptionItem(this.title, this.subtitle, this.enabled, this.content,
                        this.modifierFlags, composer, changed);
            default:
                z2.m_2 composer2 = (z2.m_2) obj;
                int changed2 = ((Integer) obj2).intValue();
                return TreeHistorySheetKt.treeHistorySheetEntry(this.title, this.subtitle, this.enabled, this.content,
                        this.modifierFlags, composer2, changed2);
        }
    }

    /**
     * The boolean-first form sets kind 0, the settings option item.
     */
    public TreeDialogContent(boolean enabled, String title, String subtitle, Function0 content, int modifierFlags) {
        this.kind = 0;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.modifierFlags = modifierFlags;
    }
}
