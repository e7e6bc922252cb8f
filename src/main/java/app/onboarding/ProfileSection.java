/*
 * Draws a full-width, 178-tall profile card shaped by the profileCard corners. Its background is
 * either an image loaded from avatarUrl or a tinted placeholder, with a primary-color tint whose
 * strength depends on highlighted and an optional bottom gradient on top. A bottom-aligned row
 * holds an avatar surface and a column with the username and sign-in status. The box, row and
 * column are each emitted by the same sequence of a0, k or j0, and setter calls, and the three
 * p(true) calls at the end match those three openings.
 */
package app.onboarding;

import android.content.Context;

import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.StringResources;
import app.model.MainUiState;

import app.data.query.a6_2;
import androidx.compose.material3.Typography;
import app.data.query.h6_2;
import app.data.query.v4_2;

import androidx.compose.foundation.layout.LayoutWeightElement;
import e0.r1_2;
import androidx.compose.ui.layout.MeasurePolicy;
import e0.x1_2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class ProfileSection implements Function2 {
    /**
     * A null avatarUrl gives the placeholder background; any other value starts an image load.
     */
    public final String avatarUrl;
    public final Context context;
    /**
     * highlighted raises the tint factor from 0.18 to 0.34 and adds the bottom gradient.
     */
    public final boolean highlighted;
    public final String subtitle;
    public final androidx.compose.ui.text.font.FontFamily fontFamily;
    public final String username;
    public final long usernameColor;
    public final MainUiState profile;
    public final long statusColor;

    public ProfileSection(String avatarUrl, Context context, boolean highlighted, String subtitle, androidx.compose.ui.text.font.FontFamily fontFamily, String username, long usernameColor, MainUiState profile, long statusColor) {
        this.avatarUrl = avatarUrl;
        this.context = context;
        this.highlighted = highlighted;
        this.subtitle = subtitle;
        this.fontFamily = fontFamily;
        this.username = username;
        this.usernameColor = usernameColor;
        this.profile = profile;
        this.statusColor = statusColor;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        f1.l0_2 composer = (f1.l0_2) o;
        int changed = (Integer) o1;
        // Drawing is gated by bit 0 and by whether the low two bits differ from 2. changed = 2
        // makes the second test false, and then S is called instead.
        if (composer.P(changed & 1, (changed & 3) != 2)) {
            androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier sizedModifier = x1_2.d(x1_2.c(modifierCompanion, 1.0F), 178);
            ProvidableCompositionLocal localResources = ResourceKeys.LocalResourceHolder;
            androidx.compose.ui.Modifier clippedModifier = z1.h_2.b(sizedModifier, m0.f_2.a(((ResourceHolder) composer.j(localResources)).corners.profileCard));
            MeasurePolicy boxPolicy = e0.o_2.d(v1.b_2.a, false);
            // The key is Long.hashCode of composer.T, which folds the 64-bit value into an int by
            // XORing its high and low halves.
            int compositeKey = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap localMap = composer.l();
            androidx.compose.ui.Modifier boxModifier = v1.a_2.c(composer, clippedModifier);
            kotlin.jvm.functions.Function0 nodeFactory = t2.h_2.b;
            composer.a0();
            // composer.S decides between passing nodeFactory to k and calling j0, and the row and
            // column below repeat the same choice.
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            kotlin.jvm.functions.Function2 setMeasurePolicy = t2.h_2.f;
            // The box's measure policy, local map, composite key and modifier are applied through
            // the t2.h_2 setters. These setters are held in locals and reused for the row and
            // column.
            f1.i_2.q(composer, boxPolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2 setLocalMap = t2.h_2.e;
            f1.i_2.q(composer, localMap, setLocalMap);
            Integer keyValue = compositeKey;
            kotlin.jvm.functions.Function2 setCompositeKey = t2.h_2.g;
            f1.i_2.q(composer, keyValue, setCompositeKey);
            kotlin.jvm.functions.Function1 keyHashUpdate = t2.h_2.h;
            f1.i_2.n(composer, keyHashUpdate);
            kotlin.jvm.functions.Function2 setModifier = t2.h_2.d;
            f1.i_2.q(composer, boxModifier, setModifier);
            androidx.compose.ui.graphics.Shape defaultShape = c2.b0_2.b;
            if (this.avatarUrl != null) {
                composer.X(146327860);
                // The image request is built from the context, with its field c set to the avatar
                // URL. An i7.b_2 made with 200 is stored in the request's extras map under
                // f7.j_2.a before s6.t_2.a receives the built request.
                f7.d_2 requestBuilder = new f7.d_2(this.context);
                requestBuilder.c = this.avatarUrl;
                g4.e_2 firstKey = f7.i_2.a;
                g4.e_2 secondKey = f7.j_2.a;
                i7.b_2 transitionFactory = new i7.b_2(200);
                r6.h_2 extras = requestBuilder.b();
                g4.e_2 transitionKey = f7.j_2.a;
                extras.a.put(transitionKey, transitionFactory);
                s6.t_2.a(requestBuilder.a(), null, x1_2.c, null, r2.l.a, composer, 1573296, 1976);
                composer.p(false);
            } else {
                composer.X(146699891);
                // Without a URL, the placeholder box is filled using 0.34 and a color read through
                // c1.n0_2.r, in the shape c2.b0_2.b.
                e0.o_2.a(y.m_2.g(x1_2.c, c2.u_2.b(0.34F, c1.n0_2.r(composer.j(c1.o0_2.a))), defaultShape), composer, 0);
                composer.p(false);
            }
            e0.f0_2 fillMaxSize = x1_2.c;
            ProvidableCompositionLocal localColors = c1.o0_2.a;
            long primaryColor = c1.n0_2.p(composer.j(localColors));
            // The tint layer is drawn over the background in both cases; highlighted changes only
            // its factor, 0.34 or 0.18.
            e0.o_2.a(y.m_2.g(fillMaxSize, c2.u_2.b(this.highlighted ? 0.34F : 0.18F, primaryColor), defaultShape), composer, 0);
            androidx.compose.ui.Alignment bottomAlignment = v1.b_2.g;
            e0.s boxScope = e0.s.b;
            if (this.highlighted) {
                composer.X(147182964);
                // The gradient strip is 116 tall, full width and aligned to the bottom. It runs
                // from the transparent color to a 0.58 value of c2.u_2.b.
                androidx.compose.ui.Modifier gradientModifier = x1_2.d(x1_2.c(boxScope.e(bottomAlignment), 1.0F), 116);
                c2.u_2[] gradientColors = new c2.u_2[2];
                long transparent = c2.u_2.f;
                gradientColors[0] = new c2.u_2(transparent);
                long shade = c2.u_2.b(0.58F, c2.u_2.b);
                gradientColors[1] = new c2.u_2(shade);
                List colorList = CollectionsKt.listOf(gradientColors);
                // Vertical gradient from offset (0, 0) down to (0, infinity), packed as two float bit patterns
                long startXBits = Float.floatToRawIntBits(0.0F);
                int startYBits = Float.floatToRawIntBits(0.0F);
                long endOffset = (long) Float.floatToRawIntBits(0.0F) << 32
                        | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL;
                // floatToRawIntBits(0.0F) is 0, so the start offset packs to 0. Infinity's bits
                // are 0x7F800000, so the end packs to 0x000000007F800000, with x = 0 in the high
                // half and y = infinity in the low half.
                e0.o_2.a(y.m_2.f(gradientModifier, new c2.f0_2(colorList, null, startXBits << 32 | startYBits & 0xffffffffL, endOffset)), composer, 0);
                composer.p(false);
            } else {
                composer.X(147743227);
                composer.p(false);
            }
            // The row is full width and aligned to the bottom of the box with bottomAlignment. It
            // reuses nodeFactory and the setter locals from the box.
            androidx.compose.ui.Modifier rowModifier = e0.b_2.q(x1_2.c(boxScope.e(bottomAlignment), 1.0F), 16);
            MeasurePolicy rowPolicy = r1_2.a(e0.i_2.g(14), v1.b_2.k, composer, 54);
            int rowKey = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap rowLocalMap = composer.l();
            androidx.compose.ui.Modifier rowMaterialized = v1.a_2.c(composer, rowModifier);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, rowPolicy, setMeasurePolicy);
            f1.i_2.q(composer, rowLocalMap, setLocalMap);
            // w1.a_2.f receives the row key together with setCompositeKey and keyHashUpdate, where
            // the box used separate q and n calls.
            w1.a_2.f(rowKey, composer, setCompositeKey, composer, keyHashUpdate);
            f1.i_2.q(composer, rowMaterialized, setModifier);
            // A 76-size surface with the avatar corner shape and the primary color holds
            // ComposeLambdaBlock kind 3, built from subtitle and context.
            v4_2.a(x1_2.k(modifierCompanion, 76), m0.f_2.a(((ResourceHolder) composer.j(localResources)).corners.avatar), c1.n0_2.p(composer.j(localColors)), 0L, 2, 0.0F, null,
                    p1.v_2.d(733673606, new ComposeLambdaBlock(3, this.subtitle, this.context), composer), composer, 12607494, 104);
            if (!(1.0F > 0.0)) {
                f0.a_2.a("invalid weight; must be greater than zero");
            }
            // The weight element gets coerceAtMost(1.0F, Float.MAX_VALUE), which is 1.0, with the
            // flag true, so the text column takes the row space left after the avatar.
            LayoutWeightElement weightModifier = new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = e0.v_2.a(e0.i_2.g(4), v1.b_2.m, composer, 6);
            int columnKey = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap columnLocalMap = composer.l();
            androidx.compose.ui.Modifier columnMaterialized = v1.a_2.c(composer, weightModifier);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, columnPolicy, setMeasurePolicy);
            f1.i_2.q(composer, columnLocalMap, setLocalMap);
            w1.a_2.f(columnKey, composer, setCompositeKey, composer, keyHashUpdate);
            f1.i_2.q(composer, columnMaterialized, setModifier);
            ProvidableCompositionLocal localTypography = h6_2.a;
            androidx.compose.ui.text.TextStyle titleBase = ((androidx.compose.material3.Typography) composer.j(localTypography)).getTitleLarge();
            // titleLarge is passed through TextStyles.a with fontFamily as the only value supplied
            // apart from zero and null arguments.
            androidx.compose.ui.text.TextStyle titleStyle = app.text.TextStyles.a(titleBase, 0L, 0L, null, null, 0L, this.fontFamily, 0L, null, null, 16769023);
            androidx.compose.ui.text.font.FontWeight semiBold = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
            // The username is drawn semibold in usernameColor with the adjusted title style.
            a6_2.b(this.username, null, this.usernameColor, 0L, semiBold, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 1572864, 24960, 110522);
            String strS;
            // When loggedIn is true, the status line is settings_signed_in_as formatted with the
            // username; otherwise it is settings_profile_signed_out. Only the first branch calls X
            // and p(false) here.
            if (this.profile.loggedIn) {
                composer.X(337514062);
                strS = StringResources.formattedStringResource(com.renvono.app.R.string.settings_signed_in_as, new Object[]{this.username}, composer);
                composer.p(false);
            } else {
                strS = collections.unsigned.a_2.n(composer, 337633877,
                        com.renvono.app.R.string.settings_profile_signed_out, composer, false);
            }
            androidx.compose.ui.text.TextStyle statusStyle = app.text.TextStyles.a(((androidx.compose.material3.Typography) composer.j(localTypography)).getBodySmall(), 0L, 0L, null, null, 0L, this.fontFamily, 0L, null, null, 16769023);
            a6_2.b(strS, null, this.statusColor, 0L, null, 0L, null, 0L, 2, false, 2, 0, null, statusStyle, composer, 0, 24960, 110586);
            // These three p(true) calls pair with the three a0 openings for the box, row and
            // column.
            composer.p(true);
            composer.p(true);
            composer.p(true);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
