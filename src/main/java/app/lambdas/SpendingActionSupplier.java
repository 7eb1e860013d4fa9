/*
 * Binds a SpendingActivity to one of two static SpendingActivity calls so it can be passed
 * wherever a Function0 is expected. Kind 0 gives provideDataAdapter and every other kind gives
 * onRoleClaimRequested, each returning the callee's result.
 */
package app.lambdas;

import he.Function0;

/** Kotlin lambda class forwarding no-argument calls to SpendingActivity. */
public final class SpendingActionSupplier implements Function0 {
  public final int kind;

  public final com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity activity;

  public SpendingActionSupplier(com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0:
        return com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.provideDataAdapter(activity);
      default:
        return com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.onRoleClaimRequested(activity);
    }
  }

}
