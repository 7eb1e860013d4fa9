/*
 * Captures a SpendingActivity and its staff list arguments so that a Composer and change mask can
 * later re-run one of two static SpendingActivity functions. Both branches pass the same captured
 * fields in the same order, and kind alone picks the callee.
 */
package app.lambdas;

import he.Function1;
import he.Function2;

import java.util.List;

import z2.Composer;

/** Kotlin lambda class forwarding two-argument composable calls to SpendingActivity. */
public final class SpendingActionLambda implements Function2 {
  public final int kind;

  public final com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity activity;
  public final List items;
  public final boolean enabled;
  public final Function1 onEdit;
  public final Function1 onRemove;
  public final int index;
  public final int count;

  /**
   * kind is the last parameter here, and any value other than 0 selects reRenderStaffSection.
   */
  public SpendingActionLambda(com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity activity, List items, boolean enabled, Function1 onEdit, Function1 onRemove, int index, int count, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.items = items;
    this.enabled = enabled;
    this.onEdit = onEdit;
    this.onRemove = onRemove;
    this.index = index;
    this.count = count;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    switch (kind) {
      case 0:
        Composer composer = (Composer) p1;
        // p2 must be a non-null Integer, because it is unboxed.
        int changed = (int) (Integer) p2;
        return com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.reRenderStaffList(activity, items, enabled, onEdit, onRemove, index, count, composer, changed);
      default:
        composer = (Composer) p1;
        changed = (int) (Integer) p2;
        return com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.reRenderStaffSection(activity, items, enabled, onEdit, onRemove, index, count, composer, changed);
    }
  }

}
