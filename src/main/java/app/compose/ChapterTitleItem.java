/*
 * Provides lazy-list item content that takes the item scope, index, composer and change flags, and
 * draws the String at that index of items through SourceScreenKt.sectionTitle.
 */
package app.compose;

import app.core.Composer;

import androidx.compose.foundation.lazy.LazyItemScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** Renders one section title from the list. */
public final class ChapterTitleItem implements Function4 {
    public final List items;

    public ChapterTitleItem(List list) {
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int flags = ((Number) obj4).intValue();
        // When the caller has not filled in the scope bits, they are derived: 4 if the composer
        // reports the scope changed, 2 otherwise. The index bits get 32 or 16 the same way.
        if ((flags & 6) == 0) {
            flags = (composer.changedObject(itemScope) ? 4 : 2) | flags;
        }
        if ((flags & 48) == 0) {
            flags |= composer.changedInt(index) ? 32 : 16;
        }
        if (composer.shouldRender(flags & 1, (flags & 147) != 146)) {
            // items must hold a String at every index the list requests. Otherwise get or the cast
            // throws.
            String str = (String) this.items.get(index);
            composer.startGroup(-605795854);
            SourceScreenKt.sectionTitle(str, composer, 0);
            composer.endGroup(false);
        } else {
            composer.skip();
        }
        return Unit.INSTANCE;
    }
}
