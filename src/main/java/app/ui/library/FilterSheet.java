/*
 * Composable body of the filter panel, emitting one row per filter, each with a localized title, a
 * summary and an active flag, then an options row and, when enabled, an icon button. Genre and tag
 * rows summarize a set and call their own click callbacks. Format, status, country and year rows
 * summarize a selected string against its option list and all wrap onFormatChange in a remembered
 * SelectorAction per row. All inputs are fixed at construction, so showing new values needs a new
 * instance.
 */
package app.ui.library;

import app.core.Composer;
import app.core.ComposerEmpty;
import app.flow3.UiComponentsKt;
import app.library.StringResources;
import app.ui.content.FilterItems;
import app.ui.content.SelectorAction;

import com.renvono.app.R;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import collections.unsigned.a_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Container that lays out the group of filter rows (Genre, Tags, Format,
 * Status, Country, Year, Options) for the library filter panel.
 */
public final class FilterSheet implements Function2 {
    public final List countries;
    public final Function0 onGenresClick;
    public final Function0 onOptionsClick;
    public final Function1 onFormatChange;
    public final Function0 onTagsClick;
    public final List statuses;
    public final List formats;
    public final boolean showOptions;
    public final Set genres;
    public final List years;
    public final String country;
    public final String year;
    public final String format;
    public final String status;
    public final Set tags;
    public final Function0 optionsContent;

    /**
     * Sixteen positional arguments. Genres and tags each come as a set then a callback. Format,
     * status, country and year each come as a list then a value, with onFormatChange right after
     * format. Last come the options callback, the showOptions flag and optionsContent.
     */
    public FilterSheet(Set set, Function0 function0, Set set2, Function0 function02, List list, String str, Function1 function1, List list2, String str2, List list3, String str3, List list4, String str4, Function0 function03, boolean z, Function0 function04) {
        this.genres = set;
        this.onGenresClick = function0;
        this.tags = set2;
        this.onTagsClick = function02;
        this.formats = list;
        this.format = str;
        this.onFormatChange = function1;
        this.statuses = list2;
        this.status = str2;
        this.countries = list3;
        this.country = str3;
        this.years = list4;
        this.year = str4;
        this.onOptionsClick = function03;
        this.showOptions = z;
        this.optionsContent = function04;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Same skip test as the other bodies here: flags whose two low bits equal 2 make the
        // second argument false, and when shouldExecute returns false every row is left out
        // through skipToGroupEnd.
        if (composer.shouldExecute(((Integer) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
            String stringResource = StringResources.get(R.string.common_genres, composer);
            Set set = this.genres;
            String stringResource2;
            // An empty set takes its summary from a_2.n with R.string.common_any; a non-empty set
            // shows its size, so three chosen genres give the text "3".
            if (set.isEmpty()) {
                stringResource2 = a_2.n(composer, -1105577724, R.string.common_any, composer, false);
            } else {
                // An empty group with its own key keeps this branch recorded apart from the
                // empty-set branch.
                composer.startGroup(-1105576053);
                composer.endGroup(false);
                stringResource2 = String.valueOf(set.size());
            }
            // The row counts as active exactly when at least one genre is chosen.
            FilterItems.FilterRow(stringResource, stringResource2, !set.isEmpty(), this.onGenresClick, composer, 0);

            String stringResource3 = StringResources.get(R.string.common_tags, composer);
            Set set2 = this.tags;
            String stringResource4;
            if (set2.isEmpty()) {
                stringResource4 = a_2.n(composer, -1105568028, R.string.common_any, composer, false);
            } else {
                composer.startGroup(-1105566421);
                composer.endGroup(false);
                stringResource4 = String.valueOf(set2.size());
            }
            FilterItems.FilterRow(stringResource3, stringResource4, !set2.isEmpty(), this.onTagsClick, composer, 0);

            String stringResource5 = StringResources.get(R.string.common_format, composer);
            String str = this.format;
            // The summary comes from FilterItems.summarize over the format list and the current
            // value, which may be null.
            String summary = FilterItems.summarize(this.formats, str, composer);
            Function1 function1 = this.onFormatChange;
            // The SelectorAction is created on the first pass or when onFormatChange differs from
            // the last pass; otherwise the remembered one is reused, so the row keeps a stable
            // callback.
            boolean changed = composer.changed(function1);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                rememberedValue = new SelectorAction(7, function1);
                composer.updateRememberedValue(rememberedValue);
            }
            // A null format marks the row inactive; any non-null string, even an empty one, marks
            // it active.
            FilterItems.FilterRow(stringResource5, summary, str != null, (Function0) rememberedValue, composer, 0);

            String stringResource6 = StringResources.get(R.string.common_status, composer);
            String str3 = this.status;
            String summary2 = FilterItems.summarize(this.statuses, str3, composer);
            // Status, country and year rows also wrap onFormatChange. Only the integer given to
            // SelectorAction differs (8, 9 and 10, against 7 for format), and each action is
            // remembered in its own slot in this fixed order.
            boolean changed2 = composer.changed(function1);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == ComposerEmpty.EMPTY) {
                rememberedValue2 = new SelectorAction(8, function1);
                composer.updateRememberedValue(rememberedValue2);
            }
            FilterItems.FilterRow(stringResource6, summary2, str3 != null, (Function0) rememberedValue2, composer, 0);

            String stringResource7 = StringResources.get(R.string.common_country, composer);
            String str4 = this.country;
            String summary3 = FilterItems.summarize(this.countries, str4, composer);
            boolean changed3 = composer.changed(function1);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == ComposerEmpty.EMPTY) {
                rememberedValue3 = new SelectorAction(9, function1);
                composer.updateRememberedValue(rememberedValue3);
            }
            FilterItems.FilterRow(stringResource7, summary3, str4 != null, (Function0) rememberedValue3, composer, 0);

            String stringResource8 = StringResources.get(R.string.common_year, composer);
            String str5 = this.year;
            String summary4 = FilterItems.summarize(this.years, str5, composer);
            boolean changed4 = composer.changed(function1);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed4 || rememberedValue4 == ComposerEmpty.EMPTY) {
                rememberedValue4 = new SelectorAction(10, function1);
                composer.updateRememberedValue(rememberedValue4);
            }
            FilterItems.FilterRow(stringResource8, summary4, str5 != null, (Function0) rememberedValue4, composer, 0);

            // The options row is always shown; only the extra icon button below depends on
            // showOptions.
            FilterItems.OptionsRow(StringResources.get(R.string.library_options, composer), this.onOptionsClick, composer, 0);
            // Both branches open a group with its own key, so the shown and hidden cases stay in
            // separate groups.
            if (this.showOptions) {
                composer.startGroup(88607830);
                UiComponentsKt.IconButton(this.optionsContent, null, composer, 0);
                composer.endGroup(false);
            } else {
                composer.startGroup(88679905);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
