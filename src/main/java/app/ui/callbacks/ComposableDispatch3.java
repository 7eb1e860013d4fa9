/*
 * Dispatches a three-argument composable callback to one of thirty prebuilt bodies held by the
 * settings-storage and spending singleton classes. The instance captures nothing but kind, so
 * invoke depends only on that number and its arguments, and two instances with the same kind
 * behave identically. Each call casts the scope, the composer and the changed flags and hands them
 * straight to the chosen body, returning its result unchanged.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.ComposableSingletons$SettingsStorageScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.ComposableSingletons$SpendingActivityKt;
import com.mellevio.nikolasapp.mod_spending.ui.ComposableSingletons$SpendingArticlesSectionKt;
import com.mellevio.nikolasapp.mod_spending.ui.ComposableSingletons$SpendingMapScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.ComposableSingletons$SpendingRedeemHandoverKt;
import com.mellevio.nikolasapp.mod_spending.ui.ComposableSingletons$SpendingScreenKt;

// Shared composable lambda; kind selects which singleton body runs.
public final class ComposableDispatch3 implements he.f_2 {
    /**
     * Valid kinds run from 0 to 29. Kind 29 and every out-of-range value, including negatives,
     * reach the default save-min body, so a wrong number renders the wrong content rather than
     * failing.
     */
    public final int kind;

    /**
     * Takes no captured state, so one instance per kind can be reused wherever that body is
     * needed.
     */
    public ComposableDispatch3(int kind) {
        this.kind = kind;
    }

    /**
     * The changed argument must be a non-null Integer. A null fails with NullPointerException when
     * unboxed, and any other type throws ClassCastException before the body is reached.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            // Kinds 0 to 2 go to the storage settings screen, 3 to 15 to the spending activity, 16
            // and 17 to the articles section, 18 to the map screen, 19 to the redeem handover and
            // 20 onward to the spending screen. Renumbering an existing case changes what every
            // instance built with that kind renders.
            case 0:
                return ComposableSingletons$SettingsStorageScreenKt.clearCacheButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 1:
                return ComposableSingletons$SettingsStorageScreenKt.resetAllSettingsButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 2:
                return ComposableSingletons$SettingsStorageScreenKt.deleteAllDataButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 3:
                // Two singletons each have a cancelButton: kind 3 reaches the spending activity's
                // one and kind 19 the redeem handover's one, so only the kind number tells them
                // apart.
                return ComposableSingletons$SpendingActivityKt.cancelButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 4:
                return ComposableSingletons$SpendingActivityKt.unmarkStaffButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 5:
                return ComposableSingletons$SpendingActivityKt.removeStaffButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 6:
                return ComposableSingletons$SpendingActivityKt.grantEmployeeButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 7:
                return ComposableSingletons$SpendingActivityKt.confirmButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 8:
                return ComposableSingletons$SpendingActivityKt.closeButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 9:
                return ComposableSingletons$SpendingActivityKt.grantManagerButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 10:
                return ComposableSingletons$SpendingActivityKt.dismissButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 11:
                return ComposableSingletons$SpendingActivityKt.grantManagerActionButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 12:
                return ComposableSingletons$SpendingActivityKt.grantEmployeeActionButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 13:
                return ComposableSingletons$SpendingActivityKt.okCloseButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 14:
                return ComposableSingletons$SpendingActivityKt.closeDialogButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 15:
                return ComposableSingletons$SpendingActivityKt.redeemShowButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 16:
                // The one branch that casts the scope to z1.b_2 instead of x1.k1_2, so passing any
                // scope that is not a z1.b_2 ends in ClassCastException.
                return ComposableSingletons$SpendingArticlesSectionKt.articleItemContent((z1.b_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 17:
                return ComposableSingletons$SpendingArticlesSectionKt.showMoreButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 18:
                return ComposableSingletons$SpendingMapScreenKt.openShopButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 19:
                return ComposableSingletons$SpendingRedeemHandoverKt.cancelButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 20:
                return ComposableSingletons$SpendingScreenKt.showMoreTextButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 21:
                return ComposableSingletons$SpendingScreenKt.saveAliasButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 22:
                return ComposableSingletons$SpendingScreenKt.copyPlusCodeButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 23:
                return ComposableSingletons$SpendingScreenKt.removeImageButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 24:
                return ComposableSingletons$SpendingScreenKt.openPeriodButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 25:
                return ComposableSingletons$SpendingScreenKt.addPeriodButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 26:
                return ComposableSingletons$SpendingScreenKt.confirmTextButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 27:
                return ComposableSingletons$SpendingScreenKt.cancelTextButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            case 28:
                return ComposableSingletons$SpendingScreenKt.saveRateButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
            // For example, new ComposableDispatch3(29).invoke(scope, composer, 0) and new
            // ComposableDispatch3(99).invoke(scope, composer, 0) both call saveMinButton.
            default:
                return ComposableSingletons$SpendingScreenKt.saveMinButton((x1.k1_2) scope, (z2.m_2) composer, ((Integer) changed).intValue());
        }
    }
}
