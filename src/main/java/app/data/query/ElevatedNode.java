/*
 * Node type that keeps interactions, bounded, radius and color as fixed inputs, plus one mutable
 * node field. M0 and i0 both pass a c1.v0_2 built around this node to t2.p_2.p.
 */
package app.data.query;

public final class ElevatedNode extends t2.m_2 implements t2.j_2, t2.q1_2 {
   public final c0.i_2 interactions;
   public final boolean bounded;
   public final float radius;
   public b1.a_2 node;
   public final c2.v_2 color;

   public ElevatedNode(c0.i_2 interactions, boolean bounded, float radius, c2.v_2 color) {
      this.interactions = interactions;
      this.bounded = bounded;
      this.radius = radius;
      this.color = color;
   }

   @Override
   public final void M0() {
      t2.p_2.p(this, new c1.v0_2(this, 0));
   }

   @Override
   public final void i0() {
      t2.p_2.p(this, new c1.v0_2(this, 0));
   }
}
