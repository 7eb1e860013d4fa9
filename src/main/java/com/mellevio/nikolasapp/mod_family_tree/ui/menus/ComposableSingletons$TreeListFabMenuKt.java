/*
 * Holds one shared composable lambda for the tree list FAB menu, created once in a static field
 * and handed out through its getter, plus a static render entry that draws the help icon for the
 * tree_list_fab key.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import h3.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.adapters.ComposeLambda2;

public final class ComposableSingletons$TreeListFabMenuKt {
    public static final ComposableSingletons$TreeListFabMenuKt INSTANCE = new ComposableSingletons$TreeListFabMenuKt();

    /**
     * Built once at class load with a fixed integer key, so every caller of the getter receives
     * the same instance.
     */
    private static Function2 _lambda$_1289608912 = new g_2(new ComposeLambda2(12), false, -1289608912);

    public static Unit render(Composer composer, int i) {
        return renderBody(composer, i);
    }

    // Shows the help icon for the tree list FAB, or skips the group when nothing changed
    private static final Unit renderBody(Composer composer, int i) {
        // The low bit and the two low bits of the changed flags go to the composer; on a false
        // result the earlier output stays and the group is skipped.
        if (((ComposerImpl) composer).T(i & 1, (i & 3) != 2)) {
            // The literal key tree_list_fab picks which help entry the icon shows; the two
            // trailing 6 values are passed unchanged to HelpIcon.
            HelpIconKt.HelpIcon("tree_list_fab", null, null, composer, 6, 6);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$_1289608912$app_release() {
        return _lambda$_1289608912;
    }
}
