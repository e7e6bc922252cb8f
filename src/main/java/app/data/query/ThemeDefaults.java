/*
 * Builds a c1.v_2 from the c1.n0_2 that the composer returns for c1.o0_2.a and caches it on that
 * object. Also exposes a fixed size of 2.
 */
package app.data.query;

public abstract class ThemeDefaults {
   public static final float size;

   static {
      float initial = (float)2;
      size = initial;
   }

   public static c1.v_2 colors(f1.l0_2 composer) {
      c1.n0_2 scheme = (c1.n0_2)composer.j(c1.o0_2.a);
      c1.v_2 cached = scheme.b0;
      c1.v_2 result = cached;
      // The twelve-value result is stored in scheme.b0, so later calls that get the same scheme
      // return the cached object instead of rebuilding it.
      if(cached == null) {
         result = new c1.v_2(c1.o0_2.d(scheme, e1.d_2.c), c2.u_2.f, c1.o0_2.d(scheme, e1.d_2.a), c2.u_2.f, c2.u_2.b(0.38F, c1.o0_2.d(scheme, e1.d_2.b)), c2.u_2.f, c2.u_2.b(0.38F, c1.o0_2.d(scheme, e1.d_2.b)), c1.o0_2.d(scheme, e1.d_2.a), c1.o0_2.d(scheme, e1.d_2.f), c2.u_2.b(0.38F, c1.o0_2.d(scheme, e1.d_2.b)), c2.u_2.b(0.38F, c1.o0_2.d(scheme, e1.d_2.e)), c2.u_2.b(0.38F, c1.o0_2.d(scheme, e1.d_2.b)));
         scheme.b0 = result;
      }

      return result;
   }
}
