/*
 * Draws a painter or an ImageVector as an icon through an f1.l0_2 composer. IconFromVector
 * resolves its defaults, turns the vector into a painter with h2.b_2.c and calls Icon. Icon builds
 * a stored color filter from the tint, optional semantics from the content description and a
 * fallback size step, then emits the modifier chain. Both methods track a per-parameter change
 * word, and both end by giving the composer's scope an IconRecomposeBlock that holds their
 * arguments and flag words.
 */
package app.data.query;

import c2.ULong;
import kotlin.jvm.functions.Function1;

public abstract class IconUtils {
    /**
     * Built once at class load; Icon puts it in place of the plain Modifier.Companion for the size
     * step of its modifier chain.
     */
    public static final androidx.compose.ui.Modifier defaultModifier = e0.x1_2.k(androidx.compose.ui.Modifier.Companion, e1.y_2.d);

    public static final void Icon(g2.b_2 painter, String contentDescription, androidx.compose.ui.Modifier modifier2, long tint, f1.l0_2 composer, int changed, int defaults) {
        composer.Y(-2142239481);
        // dirty has one slot per parameter, masked by 6, 48, 384 and 3072 for painter,
        // contentDescription, modifier2 and tint. A slot the caller left at zero is filled from a
        // composer query: the higher value (4, 32, 256, 2048) on true, the lower (2, 16, 128,
        // 1024) otherwise.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(painter) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.f(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.f(modifier2) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            // With defaults bit 8 set, the tint slot always gets 1024 because the caller's tint is
            // to be replaced.
            dirty |= ((defaults & 8) == 0 && composer.e(tint)) ? 2048 : 1024;
        }
        // 1171 is 1024+128+16+2+1, and 1170 drops the 1. So the second argument is false only when
        // every slot holds its lower value and bit 0 is clear: dirty 1170 gives false, while 1186
        // (description slot 32) gives true.
        if (composer.P(dirty & 1, (dirty & 1171) != 1170)) {
            composer.U();
            // When bit 0 is set and composer.y() is false, the caller's tint is kept. Otherwise
            // bit 8 reads the tint from LocalColors through c2.u_2.a. Either way, -7169, the
            // complement of 7168, clears the tint slot when bit 8 is set.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.S();
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
            } else if ((defaults & 8) != 0) {
                tint = c2.u_2.a(composer.j(LocalColors.local));
                dirty &= -7169;
            }
            composer.q();
            // The tint slot is masked with 7168 and then tested. 2048 counts as a change by
            // itself. 1024 gives 1024^3072 = 2048, which is not above 2048, so the stored filter
            // is kept. 0 gives 3072 and 4096 gives 7168, both above 2048, so composer.e(tint)
            // decides.
            boolean tintChanged = ((dirty & 7168 ^ 3072) > 2048 && composer.e(tint)) || (dirty & 3072) == 2048;
            Object cachedFilter = composer.M();
            Object emptyMarker = f1.n_2.a;
            // The filter is rebuilt when the tint counts as changed or the stored value is
            // f1.n_2.a. A tint equal to c2.u_2.g stores null, so no color filter is passed on.
            if (tintChanged || cachedFilter == emptyMarker) {
                if (ULong.equals_impl0(tint, c2.u_2.g)) {
                    cachedFilter = null;
                } else {
                    cachedFilter = new c2.m_2(tint, 5);
                }
                composer.g0(cachedFilter);
            }
            c2.m_2 colorFilter = (c2.m_2) cachedFilter;
            androidx.compose.ui.Modifier sizeModifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier semantics;
            if (contentDescription != null) {
                composer.X(-536990979);
                // The semantics lambda is rebuilt only when the description slot holds 32 or the
                // stored value is f1.n_2.a. Each branch calls X with its own key and closes with
                // p(false).
                boolean descriptionChanged = (dirty & 112) == 32;
                Object cachedSemantics = composer.M();
                if (descriptionChanged || cachedSemantics == emptyMarker) {
                    cachedSemantics = new QueryFunction(contentDescription, 0);
                    composer.g0(cachedSemantics);
                }
                semantics = b3.o_2.a(sizeModifier, false, (Function1) cachedSemantics);
                composer.p(false);
            } else {
                composer.X(-536832197);
                composer.p(false);
                semantics = sizeModifier;
            }
            u2.q_2 platformDefault = u2.w1_2.a;
            // An unspecified or infinite intrinsic size falls back to the default icon size
            if (!b2.e_2.a(painter.h(), 9205357640488583168L)) {
                long size = painter.h();
                // Width and height are the high and low 32 bits of the packed size, read as
                // floats. Both must be infinite: a size infinite only in width keeps the plain
                // Modifier.Companion.
                if (Float.isInfinite(Float.intBitsToFloat((int) (size >> 32))) && Float.isInfinite(Float.intBitsToFloat((int) (size & 4294967295L)))) {
                    sizeModifier = defaultModifier;
                }
            } else {
                sizeModifier = defaultModifier;
            }
            // The chain runs in order: the caller's modifier2, the size step, the painter step
            // from z1.h_2.g with the color filter, then semantics. e0.o_2.a emits it with flag
            // word 0.
            e0.o_2.a(z1.h_2.g(modifier2.c(sizeModifier), painter, null, r2.l.b, 0.0f, colorFilter, 22).c(semantics), composer, 0);
        } else {
            composer.S();
        }
        // The scope receives the original changed and defaults words, not dirty. The tag is 1 here
        // and 0 in IconFromVector.
        f1.e2_2 scope = composer.r();
        if (scope != null) {
            scope.d = new IconRecomposeBlock(painter, contentDescription, modifier2, tint, changed, defaults, 1);
        }
    }

    /**
     * Defaults bit 4 substitutes androidx.compose.ui.Modifier.Companion for the modifier, and bit 8 takes the tint from
     * LocalColors.
     */
    public static final void IconFromVector(androidx.compose.ui.graphics.vector.ImageVector imageVector, String contentDescription, androidx.compose.ui.Modifier modifier2, long tint, f1.l0_2 composer, int changed, int defaults) {
        androidx.compose.ui.Modifier modifier3;
        composer.Y(-126890956);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(imageVector) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.f(contentDescription) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            // OR-ing 384 sets both modifier bits, 256+128. The skip test's mask 1171 includes 128
            // but not 256, so it reads this slot as unchanged.
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composer.f(modifier2) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= ((defaults & 8) == 0 && composer.e(tint)) ? 2048 : 1024;
        }
        if (composer.P(dirty & 1, (dirty & 1171) != 1170)) {
            composer.U();
            if ((changed & 1) != 0 && !composer.y()) {
                composer.S();
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
            } else {
                // The modifier and tint defaults are resolved only on this path. The first branch
                // leaves modifier2 as passed, even when bit 4 is set.
                if (modifierDefault != 0) {
                    modifier2 = androidx.compose.ui.Modifier.Companion;
                }
                if ((defaults & 8) != 0) {
                    tint = c2.u_2.a(composer.j(LocalColors.local));
                    dirty &= -7169;
                }
            }
            modifier3 = modifier2;
            composer.q();
            // The forwarded word keeps the description, modifier and tint slots, drops the vector
            // slot and bit 0, and sets 8 for the painter. With defaults 0, Icon uses the tint and
            // modifier given here as they are.
            Icon(h2.b_2.c(imageVector, composer), contentDescription, modifier3, tint, composer, (dirty & 112) | 8 | (dirty & 896) | (dirty & 7168), 0);
        } else {
            composer.S();
            modifier3 = modifier2;
        }
        f1.e2_2 scope = composer.r();
        if (scope != null) {
            scope.d = new IconRecomposeBlock(imageVector, contentDescription, modifier3, tint, changed, defaults, 0);
        }
    }
}
