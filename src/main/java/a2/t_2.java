/*
 * Property reference whose get() reads the receiver: variants 0 to 3 cast it to t2 and return its
 * getValue(), any other variant returns the receiver's simple class name, and invoke() just
 * returns get().
 */
package a2;

import z2.t2;

public final class t_2 extends ie.s_2 implements pe.f_2 {
   public final int Y;

   public t_2(int arity, int variant, Class owner, Object receiver, String name, String signature) {
      super(receiver, owner, name, signature, arity);
      this.Y = variant;
   }

   @Override
   public final pe.a_2 computeReflected() {
      ie.y_2.a.getClass();
      return this;
   }

   @Override
   public final Object get() {
      switch (this.Y) {
         case 0:
            return ((t2)this.receiver).getValue();
         case 1:
            return ((t2)this.receiver).getValue();
         case 2:
            return ((t2)this.receiver).getValue();
         case 3:
            return ((t2)this.receiver).getValue();
         default:
            return this.receiver.getClass().getSimpleName();
      }
   }

   @Override
   public final Object invoke() {
      return this.get();
   }
}
