package a2;

import x1.c1_2;

/**
 * Captures every argument of a single call so that it can be replayed later with a new composer.
 * The second invoke parameter is ignored.
 */
public final class w_2 implements he.e_2 {
   public final n3.r_2 X;
   public final t0_2 Y;
   public final f_2 Z;
   public final c1_2 a0;
   public final t1.t0_2 b0_3;
   public final boolean c0;
   public final r1.h_2 d0;
   public final x1.g_2 e0;
   public final x1.e_2 f0;
   public final he.c_2 g0;
   public final int h0;
   public final int i0;

   public w_2(n3.r_2 scope, t0_2 state, f_2 callbacks, c1_2 modifier, t1.t0_2 contentPadding, boolean enabled,
      r1.h_2 shape, x1.g_2 colors, x1.e_2 elevation, he.c_2 onClick, int flags, int extraFlags
   ) {
      super();
      this.X = scope;
      this.Y = state;
      this.Z = callbacks;
      this.a0 = modifier;
      this.b0_3 = contentPadding;
      this.c0 = enabled;
      this.d0 = shape;
      this.e0 = colors;
      this.f0 = elevation;
      this.g0 = onClick;
      this.h0 = flags;
      this.i0 = extraFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      z2.m_2 composer = (z2.m_2)p1;
      // Bit 0 is forced on in the first flag word before it goes through I. The extra flag word is
      // converted without that bit.
      int updatedFlags = z2.s_2.I(this.h0 | 1);
      int updatedExtraFlags = z2.s_2.I(this.i0);
      b0.d_2.d(
         this.X,
         this.Y,
         this.Z,
         this.a0,
         this.b0_3,
         this.c0,
         this.d0,
         this.e0,
         this.f0,
         this.g0,
         composer,
         updatedFlags,
         updatedExtraFlags
      );
      return ud.w_2.a;
   }
}
