/*
 * Builds a static default d0_2 once at class load, and provides a helper that, given a composer,
 * remembers a t0_2 factory keyed on the initial index.
 */
package a2;

import t1.m1_2;

public abstract class w0_2 {
   /**
    * Built once at class load from zero, false and null values, vertical orientation, the v0_2
    * placeholder and a scope from ue.w_2.b, and then shared by every reader.
    */
   public static final d0_2 a;

   static {
      v0_2 measureResult = new v0_2();
      m1_2 orientation = m1_2.Vertical;
      k5.d_2 density = sf.d_2.a();
      ze.c_2 scope = ue.w_2.b(yd.i_2.X);
      a = new d0_2(
         null,
         0,
         false,
         0.0F,
         measureResult,
         0.0F,
         false,
         scope,
         density,
         0,
         new o0_2(1),
         new o0_2(2),
         vd.r_2.X,
         0,
         0,
         0,
         orientation,
         0,
         0
      );
   }

   public static final t0_2 a(int initialFocusedIndex, z2.m_2 $composer, int $changed) {
      // Bit 1 of $changed means the caller left the index out, so it defaults to 0.
      if (($changed & 1) != 0) {
         initialFocusedIndex = 0;
      }

      Object[] inputs = new Object[0];
      o2.m_2 saver = t0_2.w;
      // The bitwise | makes both comparisons run on every call, where || would skip the second
      // once the first reported a change.
      boolean inputsChanged = ((z2.q_2)$composer).e(initialFocusedIndex) | ((z2.q_2)$composer).e(0);
      z2.q_2 composer = (z2.q_2)$composer;
      // reuse the remembered factory unless the index changed or nothing is stored yet
      Object factory = composer.Q();
      if (inputsChanged || factory == z2.l_2.a) {
         factory = new u0_2(initialFocusedIndex, 0);
         composer.n0(factory);
      }

      return (t0_2)k3.l_2.d(inputs, saver, (he.a_2)factory, composer, 0);
   }
}
