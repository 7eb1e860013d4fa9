/*
 * Supplies a two-argument function of a composer and a changed-flags value whose behaviour is
 * picked by `kind`. Each case casts the captured `receiver` and `argument` to the types that case
 * expects and passes them, with `number`, to one composable function. It then returns that
 * function's result or Unit. The three constructors fill the same four fields, taking the
 * parameters in different orders. LazyItemProvider builds kind 0 instances of itself, so that a
 * later call re-runs its own item method with the same index and key.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.mellevio.nikolasapp.mod_core.model.TreeSnapshotDto;
import com.mellevio.nikolasapp.mod_core.settings.InfoSupportSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.IdentityItem;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityAnalyzerKt;
import com.mellevio.nikolasapp.mod_core.util.media.ImageQualityLevel;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.LifeEventEditFormKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.TreeVersionHistoryDialogComposeKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import p1.s1_2;

import v2.g3_2;
import v2.gb_2;
import v2.q1_2;

public final class ComposableLambda implements Function2 {
    /**
     * Picks the case in invoke. Kinds 0 to 15 have their own case. Every other value falls to the
     * default case, which needs `receiver` to be an o.t_2 array.
     */
    public final int kind;
    /**
     * Passed on as the first object. Its runtime type must match the cast in the case for `kind`,
     * or invoke throws ClassCastException.
     */
    public final Object receiver;
    /**
     * Passed on as an int. Some cases hand it over unchanged, some run it through z2.s_2.I, and
     * some or it with 1 first.
     */
    public final int number;
    /**
     * Passed on as a second object. Depending on the case it is a key, a callback, a map or a
     * content function.
     */
    public final Object argument;

    public ComposableLambda(Object receiver, int number, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.number = number;
        this.argument = argument;
    }

    /**
     * The `changed` parameter is not stored, so a later invoke never sees it. Cases 0 and 2 pass
     * their own flag values instead.
     */
    public ComposableLambda(b2.o0_2 provider, int number, Object argument, int changed, int kind) {
        this.kind = kind;
        this.receiver = provider;
        this.number = number;
        this.argument = argument;
    }

    /**
     * Same fields as the first constructor, with `argument` before `number`. The parameter order
     * is what tells these overloads apart.
     */
    public ComposableLambda(Object receiver, Object argument, int number, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.number = number;
    }

    /**
     * `composerValue` must be a Composer and `changedValue` a Number. Cases that read
     * `changedValue.intValue()` and drop the result still throw if it is null or not a Number.
     */
    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.kind) {
            case 0:
                LazyItemProvider lazyItemProvider = (LazyItemProvider) this.receiver;
                Composer composer = (Composer) composerValue;
                ((Number) changedValue).intValue();
                // Re-runs the provider's item method with the stored index and key. It passes
                // z2.s_2.I(1) rather than the caller's flags.
                lazyItemProvider.e(this.number, this.argument, composer, z2.s_2.I(1));
                return Unit.INSTANCE;
            case 1:
                int changedFlags = this.number;
                // `number` goes in third position, after the receiver and the string.
                return AvatarQualityAnalyzerKt.d((ImageQualityLevel) this.receiver, (String) this.argument, changedFlags, (Composer) composerValue, ((Number) changedValue).intValue());
            case 2:
                b2.o0_2 itemProvider = (b2.o0_2) this.receiver;
                Composer itemComposer = (Composer) composerValue;
                int intValue = ((Number) changedValue).intValue();
                ComposerImpl composerImpl = (ComposerImpl) itemComposer;
                // With intValue 2, bit 0 is 0 and (2 & 3) == 2, so T gets (0, false). With
                // intValue 3 it gets (1, true). Only when T returns true is the item composed,
                // with 0 as its flags.
                if (composerImpl.T(intValue & 1, (intValue & 3) != 2)) {
                    itemProvider.e(this.number, this.argument, composerImpl, 0);
                } else {
                    // Taken when T returns false; no item content is emitted.
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            case 3:
                TreeSnapshotDto treeSnapshotDto = (TreeSnapshotDto) this.receiver;
                return TreeVersionHistoryDialogComposeKt.j(treeSnapshotDto, (Function0) this.argument, this.number, (Composer) composerValue, ((Number) changedValue).intValue());
            case 4:
                String text = (String) this.receiver;
                return InfoSupportSettingsScreenKt.o(text, (Function0) this.argument, this.number, (Composer) composerValue, ((Number) changedValue).intValue());
            case 5:
                h3.g_2 content = (h3.g_2) this.receiver;
                // Here the 1 bit is or'ed onto the result of z2.s_2.I. The other cases or it onto
                // `number` before the call.
                content.g(this.argument, (Composer) composerValue, z2.s_2.I(this.number) | 1);
                return Unit.INSTANCE;
            case 6:
                ((Number) changedValue).intValue();
                ((s1_2) this.receiver).a(this.argument, (Composer) composerValue, z2.s_2.I(this.number | 1));
                return Unit.INSTANCE;
            case 7:
                n3.r_2 node = (n3.r_2) this.receiver;
                ((Number) changedValue).intValue();
                r1.m_2.b(node, (Function1) this.argument, (Composer) composerValue, z2.s_2.I(this.number | 1));
                return Unit.INSTANCE;
            case 8:
                IdentityItem identityItem = (IdentityItem) this.receiver;
                return SuperAdminDialogComposeKt.m(identityItem, (Function1) this.argument, this.number, (Composer) composerValue, ((Number) changedValue).intValue());
            case 9:
                TreeListFabMenu treeListFabMenu = (TreeListFabMenu) this.receiver;
                return TreeListFabMenu.y(treeListFabMenu, (Function1) this.argument, this.number, (Composer) composerValue, ((Number) changedValue).intValue());
            case 10:
                TreeViewFabMenu treeViewFabMenu = (TreeViewFabMenu) this.receiver;
                return TreeViewFabMenu.H(treeViewFabMenu, (Function1) this.argument, this.number, (Composer) composerValue, ((Number) changedValue).intValue());
            case 11:
                Relationship relationship = (Relationship) this.receiver;
                // Unlike the cases around it, `number` comes before the Map argument here.
                return LifeEventEditFormKt.z(relationship, this.number, (Map) this.argument, (Composer) composerValue, ((Number) changedValue).intValue());
            case 12:
                q1_2 style = (q1_2) this.receiver;
                ((Number) changedValue).intValue();
                g3_2.l(style, (w2.y_2) this.argument, (Composer) composerValue, z2.s_2.I(this.number | 1));
                return Unit.INSTANCE;
            case 13:
                y4.n0_2 styleValue = (y4.n0_2) this.receiver;
                ((Number) changedValue).intValue();
                gb_2.a(styleValue, (Function2) this.argument, (Composer) composerValue, z2.s_2.I(this.number | 1));
                return Unit.INSTANCE;
            case 14:
                z1.i_2 itemContent = (z1.i_2) this.receiver;
                // Same shape as case 0, but the receiver is a z1.i_2, and `number` and `argument`
                // are handed to its e method as index and key.
                itemContent.e(this.number, this.argument, (Composer) composerValue, z2.s_2.I(1));
                return Unit.INSTANCE;
            case 15:
                o.t_2 providedValue = (o.t_2) this.receiver;
                ((Number) changedValue).intValue();
                z2.s_2.a(providedValue, (Function2) this.argument, (Composer) composerValue, z2.s_2.I(this.number | 1));
                return Unit.INSTANCE;
            default:
                ((Number) changedValue).intValue();
                // The receiver must be an array of o.t_2 for this cast to succeed.
                z2.s_2.b((o.t_2[]) this.receiver, (Function2) this.argument, (Composer) composerValue, z2.s_2.I(this.number | 1));
                return Unit.INSTANCE;
        }
    }
}
