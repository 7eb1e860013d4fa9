/*
 * Packs the captured arguments of one of three composable calls into a single Function2 whose
 * invoke takes a Composer and a change mask. Each constructor fixes kind, which picks the invoke
 * branch, and stores its arguments in shared fields whose types differ by kind, so invoke casts
 * each field back to the type its constructor stored. Kinds 0 and 1 forward everything to a screen
 * or dialog function and return that function's result; kind 2 calls m7_2.k and returns Unit.
 */
package app.lambdas;

import he.Function0;
import he.Function1;
import he.Function2;

import java.util.List;

import n3.Modifier;

import ud.Unit;

import v2.f5_2;
import v2.m7_2;

import z2.Composer;
import z2.s_2;

/** Kotlin lambda class for two-argument composable content with a modifier and change flags. */
public final class ComposableContentLambda implements Function2 {
  public final int kind;

  /**
   * Holds the List for kind 0, the String for kind 1 and the Function0 for kind 2; state and
   * colors are reused the same way, so a read must match the kind that wrote the field.
   */
  public final Object content;
  public final boolean enabled;
  public final Object state;
  public final Object colors;
  public final Function2 body;
  public final Modifier modifier;
  public final int flags;
  public final int extraFlags;

  public ComposableContentLambda(List shoppingItems, boolean isActive, Function1 onToggleDone, Function2 onMarkBought, Function1 onRemove, Modifier modifier, int index, int id) {
    this.kind = 0;
    this.content = shoppingItems;
    this.enabled = isActive;
    this.state = onToggleDone;
    this.body = onMarkBought;
    this.colors = onRemove;
    this.modifier = modifier;
    this.flags = index;
    this.extraFlags = id;
  }
  /**
   * Sets kind 2, which has no case label, so invoke reaches this constructor's arguments through
   * the default branch.
   */
  public ComposableContentLambda(Function0 content, Modifier modifier, boolean changed, f5_2 themeState, u3.o0_2 viewHolder, Function2 adapter, int themeId, int flags) {
    this.kind = 2;
    this.content = content;
    this.modifier = modifier;
    this.enabled = changed;
    this.state = themeState;
    this.colors = viewHolder;
    this.body = adapter;
    this.flags = themeId;
    this.extraFlags = flags;
  }

  public ComposableContentLambda(boolean isOperating, String displayAmount, Function2 staffSection, Function0 onPrintClick, Function0 onClose, Modifier modifier, int flags, int fillMaxSize) {
    this.kind = 1;
    this.enabled = isOperating;
    this.content = displayAmount;
    this.body = staffSection;
    this.state = onPrintClick;
    this.colors = onClose;
    this.modifier = modifier;
    this.flags = flags;
    this.extraFlags = fillMaxSize;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    switch (kind) {
      case 0:
        List shoppingItems = (List) this.content;
        boolean isActive = (boolean) this.enabled;
        Function1 onToggleDone = (Function1) this.state;
        Function1 onRemove = (Function1) this.colors;
        Function2 onMarkBought = this.body;
        Composer composer = (Composer) p1;
        // p2 is unboxed from Integer, so a null change mask throws NullPointerException.
        int changed = (int) (Integer) p2;
        return com.mellevio.nikolasapp.mod_spending.ui.SpendingShoppingScreenKt.recomposeSpendingShoppingScreen(shoppingItems, isActive, onToggleDone, onMarkBought, onRemove, modifier, flags, extraFlags, composer, changed);
      case 1:
        boolean isOperating = (boolean) this.enabled;
        String displayAmount = (String) this.content;
        Function2 staffSection = (Function2) this.body;
        Function0 onPrintClick = (Function0) this.state;
        Function0 onClose = (Function0) this.colors;
        composer = (Composer) p1;
        changed = (int) (Integer) p2;
        return com.mellevio.nikolasapp.mod_core.ui.dialogs.ChangePasswordDialogComposeKt.showChangePasswordDialog(isOperating, displayAmount, staffSection, onPrintClick, onClose, modifier, flags, extraFlags, composer, changed);
      default:
        Function0 content = (Function0) this.content;
        boolean changed1 = (boolean) this.enabled;
        f5_2 themeState = (f5_2) this.state;
        u3.o0_2 viewHolder = (u3.o0_2) this.colors;
        Function2 adapter = (Function2) this.body;
        composer = (Composer) p1;
        changed = (int) (Integer) p2;
        // The lowest bit of flags is forced on before s_2.I sees it: flags 6 becomes 7, while 7
        // stays 7.
        int themeId = (int) s_2.I(flags | 0b1);
        m7_2.k(content, modifier, changed1, themeState, viewHolder, (Function2) adapter, composer, themeId, extraFlags);
        // Unlike the other two branches, this one returns Unit.INSTANCE rather than a callee's
        // result.
        return Unit.INSTANCE;
    }
  }

}
