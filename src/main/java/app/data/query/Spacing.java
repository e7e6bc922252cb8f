/*
 * Exposes one float, copied once from e1.i_2.b when the class initializes.
 */
package app.data.query;

public abstract class Spacing {
   public static final float size;

   static {
      float base = e1.i_2.b;
      size = base;
   }
}
