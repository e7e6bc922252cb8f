/*
 * No-argument callback that puts all eight library filter states back to their starting values in
 * one call, writing each MutableState it holds and returning Unit.
 */
package app.ui.library;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class FilterResetAction implements Function0 {
    public final MutableState genres;
    public final MutableState tags;
    public final MutableState query;
    public final MutableState format;
    public final MutableState status;
    public final MutableState country;
    public final MutableState year;
    public final MutableState sort;

    /**
     * Query comes first in the argument order while the fields list genres first; all eight states
     * share one type, so swapped arguments still compile but reset the wrong filter.
     */
    public FilterResetAction(MutableState query, MutableState genres, MutableState tags, MutableState format,
                             MutableState status, MutableState country, MutableState year, MutableState sort) {
        this.query = query;
        this.genres = genres;
        this.tags = tags;
        this.format = format;
        this.status = status;
        this.country = country;
        this.year = year;
        this.sort = sort;
    }

    @Override
    public final Object invoke() {
        this.query.setValue("");
        // Genre and tag sets are replaced with an empty set rather than changed in place.
        this.genres.setValue(SetsKt.emptySet());
        this.tags.setValue(SetsKt.emptySet());
        this.format.setValue(null);
        this.status.setValue(null);
        this.country.setValue(null);
        this.year.setValue(null);
        this.sort.setValue("LIST_ORDER");
        return Unit.INSTANCE;
    }
}
