/*
 * Runs a no-argument action against one stored target, with the opcode picking one of nineteen
 * branches and fixing the type the target is cast to, so a mismatched target fails with
 * ClassCastException. Some branches return a value read from or built from the target. Others
 * perform a side effect and return w_2.a or Boolean.TRUE. The second constructor always builds the
 * opcode 6 variant.
 */
package app.ui.menuadapters;

import app.callbacks2.TabActionCallback;

import android.location.Location;

import com.mellevio.nikolasapp.mod_core.ui.scan.QrScanActivity;
import com.mellevio.nikolasapp.mod_core.util.ScreenMetricsHelper;
import com.mellevio.nikolasapp.mod_core.util.auth.FeatureGate;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;
import com.mellevio.nikolasapp.mod_core.util.location.DeviceLocation;
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.ExternalIdEditDialogKt;

import he.a_2;

import o4.m2_2;

import t1.h1_2;

import ud.w_2;

import v2.n9_2;
import v2.o9_2;
import v2.q8_2;
import v2.s9_2;
import v2.y5_2;

import w2.e1_2;
import w2.f1_2;

import z2.g1_2;

public final class DelegatingThunk implements a_2 {
    /**
     * Values 0 through 17 have their own branch; every other value, including negatives, falls
     * through to the Location branch.
     */
    public final int opcode;
    public final Object target;

    public DelegatingThunk(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.opcode) {
            case 0:
                return TreeViewContextMenu.dismissOverlayAction(((TreeViewContextMenu) this.target));
            case 1:
                return (h1_2) we.j.b(((we.g_2) this.target).g());
            case 2:
                return PersonEditDialogComposeKt.describeDateModifier(((DateModifier) this.target));
            case 3:
                return PersonEditDialogComposeKt.describeValidation(((g1_2) this.target));
            case 4:
                n4.l_2.k(((u2.a_2) this.target));
                return w_2.a;
            case 5:
                return QrScanActivity.returnImageResult(((QrScanActivity) this.target));
            case 6:
                ((TabActionCallback) this.target).invoke();
                // This branch returns Boolean.TRUE rather than w_2.a after running the callback,
                // so callers get a boolean result for opcode 6.
                return Boolean.TRUE;
            case 7:
                ((y5_2) this.target).X.invoke();
                return w_2.a;
            case 8:
                // The target's result is combined with two f1_2 constants by k0.g_2.B, and the
                // outcome is wrapped in a new k5.f_2 on every call.
                return new k5.f_2(k0.g_2.B(f1_2.d, f1_2.e, ((e1_2) this.target).invoke()));
            case 9:
                return ((q8_2) this.target).c;
            case 10:
                ((Boolean) ((n9_2) this.target).l.getValue()).booleanValue();
                return w_2.a;
            case 11:
                ((s9_2) ((o9_2) this.target)).a();
                return Boolean.TRUE;
            case 12:
                ((v7.f_2) this.target).getLifecycle().a(new v7.a_2(((v7.f_2) this.target), 0));
                return w_2.a;
            case 13:
                return ScreenMetricsHelper.describe(((ScreenMetricsHelper) this.target));
            case 14:
                return ExternalIdEditDialogKt.describePreparedId(((PersonExternalId) this.target));
            case 15:
                // The target must be an Object array; a typed array such as String[] also passes
                // this cast.
                return ie.m_2.i(((Object[]) this.target));
            case 16:
                return FeatureGate.describeSession(((FeatureGate.Answer) this.target));
            case 17:
                return CoreDataAdapter.userAuthManagerOf(((CoreDataAdapter) this.target));
            default:
                return DeviceLocation.describeLocation(((Location) this.target));
        }
    }

    // Always dispatches to the callback; the second argument is not kept.
    public DelegatingThunk(TabActionCallback callback, m2_2 extra) {
        this.opcode = 6;
        this.target = callback;
    }
}
