/*
 * Fixed placeholder result: a() and getWidth() report 0, b() returns vd.s_2.X, and c() does
 * nothing. w0_2 uses it in its static default.
 */
package a2;

import java.util.Map;

public final class v0_2 implements l4.t0_2 {
   @Override
   public final int a() {
      return 0;
   }

   @Override
   public final Map b() {
      return vd.s_2.X;
   }

   @Override
   public final void c() {
   }

   @Override
   public final int getWidth() {
      return 0;
   }
}
