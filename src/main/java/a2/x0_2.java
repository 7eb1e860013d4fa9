/*
 * Adapts a t0_2 state to k1_2, and each method reads the state's fields at call time, so its
 * answers follow the state as it changes. Positions are estimated as 500 per item index plus the
 * offset inside the item. e() runs an s0_2 block for the index through the state's c() and passes
 * back only the suspension marker or ud.w_2.a.
 */
package a2;

import app.flow.k1_2;
import app.flow.o1_2;

import r1.y0_2;

import t1.m1_2;

public final class x0_2 implements k1_2 {
   public final t0_2 a;

   public x0_2(t0_2 state) {
      this.a = state;
   }

   /**
    * Splits the packed f() value by orientation: Vertical takes the low 32 bits and any other
    * orientation the high 32. For (300L << 32) | 800 that gives 800 when vertical and 300
    * otherwise.
    */
   @Override
   public final int a() {
      t0_2 state = this.a;
      return (int)(
         state.g().q == m1_2.Vertical ? state.g().f() & 0xffffffffL : state.g().f() >> 32
      );
   }

   @Override
   public final float b() {
      t0_2 state = this.a;
      // estimated position: 500 per item index plus the offset inside the item
      return state.d.b.g() * 500 + state.d.c.g();
   }

   @Override
   public final v4.d_2 c() {
      return new v4.d_2(-1, -1);
   }

   @Override
   public final int d() {
      t0_2 state = this.a;
      return -state.g().n + state.g().r;
   }

   @Override
   public final Object e(int index, o1_2 frame) {
      o2.m_2 saver = t0_2.w;
      t0_2 state = this.a;
      s0_2 block = new s0_2(state, index, null);
      Object result = state.c(y0_2.Default, block, frame);
      zd.a_2 suspended = zd.a_2.COROUTINE_SUSPENDED;
      ud.w_2 unit = ud.w_2.a;
      // Any result other than the suspension marker is replaced by ud.w_2.a.
      if (result != suspended) {
         result = unit;
      }

      if (result == suspended) {
         return result;
      }

      return unit;
   }

   @Override
   public final float f() {
      t0_2 state = this.a;
      int position = state.d.b.g();
      int offset = state.d.c.g();
      // Uses the same estimate as b(), plus 100 when state.e() is true. Index 3 with offset 40
      // gives 1540, or 1640 with the extra 100.
      if (state.e()) {
         return (float)(position * 500 + offset) + 100;
      }

      return position * 500 + offset;
   }
}
