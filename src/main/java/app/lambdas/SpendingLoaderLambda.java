/*
 * Defers a call on a StaffMemberDto and a result callback until invoke, then returns whatever the
 * chosen SpendingActivity function returns. Kind 0 selects staffItem; any other value selects
 * staffCard, and both receive the same two captured arguments.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.model.StaffMemberDto;

import he.Function0;
import he.Function1;

/** Kotlin lambda class passing a staff member and a callback to SpendingActivity. */
public final class SpendingLoaderLambda implements Function0 {
  public final int kind;

  public final Function1 onResult;
  public final StaffMemberDto dto;

  public SpendingLoaderLambda(Function1 onResult, StaffMemberDto dto, int kind) {
    this.kind = kind;
    this.onResult = onResult;
    this.dto = dto;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0:
        return com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.staffItem(onResult, dto);
      default:
        return com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.staffCard(onResult, dto);
    }
  }

}
