/*
 * Acts as a four-argument Kotlin function that reads a result list from its second argument and an
 * l0_2 from its third. An empty list sends the browse_cached_discovery_empty string, padded by
 * ButtonUtils.horizontalPadding, to c1.a6_2.b. Otherwise a content object built from the list,
 * itemMap and onItemClick is stored through the l0_2 and passed to m6.c_2.c with padding from the
 * same value.
 */
package app.ui.content;

import app.library.StringResources;

import com.renvono.app.R;

import app.core.l0_2;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class BrowseResultsContent implements Function4 {
    public final Map itemMap;
    public final Function1 onItemClick;

    public BrowseResultsContent(Map itemMap, Function1 onItemClick) {
        this.itemMap = itemMap;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj2;
        l0_2 composer = (l0_2) obj3;
        float f = ButtonUtils.horizontalPadding;
        if (list.isEmpty()) {
            composer.X(429461967);
            c1.a6_2.b(StringResources.getString(R.string.browse_cached_discovery_empty, composer), e0.b_2.s(androidx.compose.ui.Modifier.Companion, f, 0.0F, 2), c1.n0_2.s(composer.j(c1.o0_2.a)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 262136);
            composer.p(false);
        } else {
            composer.X(429768247);
            e0.l1_2 contentPadding = e0.b_2.b(f, 2);
            e0.f_2 arrangement = e0.i_2.g(28);
            // The non-short-circuit | makes all three checks run on every call; with || a true
            // result for the list would skip the itemMap and onItemClick checks.
            boolean changed = composer.h(list) | composer.h(this.itemMap) | composer.f(this.onItemClick);
            Object content = composer.M();
            // Recreate the row content only when its inputs changed
            if (changed || content == f1.n_2.a) {
                content = new a0.j_2(list, this.itemMap, this.onItemClick, 9);
                composer.g0(content);
            }
            m6.c_2.c(null, null, contentPadding, arrangement, null, null, false, null, (Function1) content, composer, 24960, 491);
            composer.p(false);
        }
        return Unit.INSTANCE;
    }
}
