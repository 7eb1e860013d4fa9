/*
 * Adapts one Function0 into a Function1, with kind deciding how the argument and the supplier's
 * value are used. Most branches cast p1, run the supplier and return Unit.INSTANCE. The others
 * return the supplier's value, hand it to p1, or build a v4.i_2 from it for host.
 */
package app.lambdas;

import he.Function0;
import he.Function1;

import ud.Unit;

public final class ScreenEventLambda implements Function1 {
  public final int kind;

  public final Function0 supplier;

  public ScreenEventLambda(int kind, Function0 supplier) {
    this.kind = kind;
    this.supplier = supplier;
  }

  @Override
  public Object invoke(Object p1) {
    switch (kind) {
      case 0:
        boolean input = (boolean) (Boolean) p1;
        return com.mellevio.nikolasapp.mod_spending.ui.SpendingShoppingScreenKt.invokeCallback(supplier, input);
      case 1:
        k5.c_2 input2 = (k5.c_2) p1;
        // Returns the supplier's value, cast to t3.b_2.
        return (t3.b_2) supplier.invoke();
      case 2:
        h4.x_2 input3 = (h4.x_2) p1;
        supplier.invoke();
        return Unit.INSTANCE;
      case 3:
        u3.a0_2 input4 = (u3.a0_2) p1;
        float f = (float) ((Number) supplier.invoke()).floatValue();
        ((u3.l0_2) input4).b(f);
        return Unit.INSTANCE;
      case 4:
        Throwable e = (Throwable) p1;
        supplier.invoke();
        return Unit.INSTANCE;
      case 5:
        t3.b_2 event = (t3.b_2) p1;
        supplier.invoke();
        return Unit.INSTANCE;
      case 6:
        v4.z_2 host = (v4.z_2) p1;
        Object rawX = supplier.invoke();
        // NaN is reported as 0 within the range 0..1
        Float startX = (Float) (Float.isNaN(((Number) rawX).floatValue()) ? null : rawX);
        float startX0;
        if (startX != null) {
          startX0 = startX;
        } else {
          startX0 = (float) (float) 0;
        }
        // The bounds 0 and 1 are fixed; only the start value comes from the supplier.
        v4.i_2 anim = new v4.i_2(startX0, new oe.a_2((float) 0, (float) 1));
        v4.y_2 prop = v4.v_2.c;
        host.a(prop, anim);
        return Unit.INSTANCE;
      default:
        float startX1 = (float) ((Float) p1).floatValue();
        // Returns the supplier's number as a float; p1 must be a non-null Float, or the unboxing
        // throws.
        return  (float) ((Number) supplier.invoke()).floatValue();
    }
  }

}
