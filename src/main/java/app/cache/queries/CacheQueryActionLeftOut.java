/*
 * First-commit cases of app.cache.queries.CacheQueryAction (a merged lambda group) that can't compile, kept out of
 * the build (listed in left-out.txt), inside the member they belong to. They are library-copy cases over R8 names
 * no file declares: compose r2.k1_2 (10), foundation's overscroll effect (12: p1.u_2, y.i_2, n1_2, o1_2, f1.i_2),
 * foundation y.v1_2 (14), animation's Offset converters (15, 16: b2.b_2, w.m_2, y0.e0_2), j3.w_2 (17) and y5.k_2
 * (18). The built class keeps these cases reduced to a throw; no app path reaches them.
 */
package app.cache.queries;

import android.content.Context;
import app.core.b3_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import r2.k1_2;
import y.n1_2;
import y.o1_2;
import y.v1_2;

/**
 * Runs one of several unrelated bodies picked by variant; each case casts input to the type it
 * needs, so a wrong type throws ClassCastException inside the try.
 */
public final class CacheQueryAction implements Function1 {

    @Override
    public final Object invoke(Object input) {
        try {
            switch (this.variant) {
                case 10:
                    // The cast is the whole body: a wrong type throws, a null passes, and the
                    // result is always Unit.
                    k1_2 state = (k1_2) input;
                    return Unit.INSTANCE;
                case 12:
                    p1.u_2 node = (p1.u_2) input;
                    int unusedValue = y.j_2.a;
                    b3_2 contextLocal = u2.l0_2.b;
                    // Throws NullPointerException on a null node before any of the lookups run.
                    node.getClass();
                    // Each lookup passes node with a different key and casts what comes back.
                    Context context = (Context) f1.i_2.m(node, contextLocal);
                    q3.c_2 density = (q3.c_2) f1.i_2.m(node, u2.k1_2.h);
                    n1_2 config = (n1_2) f1.i_2.m(node, o1_2.a);
                    // With no config found, the result is null instead of an object.
                    return config == null ? null : new y.i_2(context, density, config.a, config.b);
                case 14:
                    // Unboxing a null input throws NullPointerException.
                    int intValue = (Integer) input;
                    return new v1_2(intValue);
                case 15:
                    // Unpacks both floats unless the packed value is the unspecified marker.
                    b2.b_2 offset = (b2.b_2) input;
                    // The int cast keeps only bits 32 to 63 of the shifted value, so the
                    // arithmetic shift's sign extension never reaches the float.
                    long packedValue = offset.a;
                    // Clearing both sign bits before the compare lets the marker match whatever
                    // the sign bits hold. Any other value gives a w.m_2 whose first float comes
                    // from the high 32 bits and whose second comes from the low 32 bits.
                    return (0x7fffffff7fffffffL & packedValue) != 9205357640488583168L
                                   ? new w.m_2(Float.intBitsToFloat((int) (packedValue >> 32)), Float.intBitsToFloat((int) (offset.a & 0xffffffffL))) : y0.e0_2.a;
                case 16:
                    // A null input passes the cast and throws NullPointerException when vector.a
                    // is read.
                    w.m_2 vector = (w.m_2) input;
                    // The mask stops sign extension. Without it, a negative float such as -1.0f
                    // (bits 0xBF800000) would fill the high half with ones when ORed.
                    long packedX = Float.floatToRawIntBits(vector.a) & 0xffffffffL;
                    long packedY = Float.floatToRawIntBits(vector.b) & 0xffffffffL;
                    // a goes in the high 32 bits and b in the low 32 bits, so (1.0f, 2.0f) packs
                    // to 0x3F80000040000000. Case 15 reverses this.
                    return new b2.b_2(packedX << 32 | packedY);
                case 17:
                    // Like case 10, only the cast can fail; the result is Unit.
                    j3.w_2 params = (j3.w_2) input;
                    return Unit.INSTANCE;
                case 18:
                    // Returns the same object it got, after the cast checks its type; null passes
                    // and comes back as null.
                    y5.k_2 value = (y5.k_2) input;
                    return value;
            }
        } catch (Throwable error) {
            // Throwing what rethrow returns means no catch path falls through to the end of
            // invoke.
            throw rethrow(error);
        }
    }
}
