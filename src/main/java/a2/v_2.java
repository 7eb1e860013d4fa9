/*
 * Holds the single shared instance a of u_2, and the class adds no members.
 */
package a2;

public final class v_2 implements u_2 {
   public static final v_2 a = new v_2();
}
