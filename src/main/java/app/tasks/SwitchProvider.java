/*
 * Supplies a default value from one Function0, chosen by kind among cases 0 to 28 and a default
 * branch: flags, theme colors and shapes, fresh state objects, a random UUID string, HTTP and
 * network objects, and a shimmer placeholder effect. Some kinds return a shared static value while
 * others build a new object on every invoke, so a caller that needs one instance must keep the
 * result. Kind 24 always throws IllegalStateException, and any kind outside 0 to 28 reaches the
 * default branch.
 */
package app.tasks;

import material.MessageHostState;

import eu.kanade.tachiyomi.network.AndroidCookieJar;
import eu.kanade.tachiyomi.network.NetworkHelper;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class SwitchProvider implements Function0 {
    /**
     * kind alone decides what invoke returns; neither constructor stores anything else.
     */
    public final int kind;

    public SwitchProvider(int i) {
        this.kind = i;
    }

    public SwitchProvider(int i, Object obj) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                float minSize = LayoutDefaults.minSize;
                return Boolean.TRUE;
            case 1:
                // Returns the existing holder instance instead of making a new object.
                return network.NetworkHolder.instance;
            case 2:
                runtime.ProvidableLocal localContext = theme.Resources.localContext;
                return null;
            case 3:
                return theme.ThemeLocals.accentColors;
            case 4:
                // A new ThemeValues is built on every call from the accent colors and the current
                // color scheme, so callers comparing by identity see a different object each time.
                theme.AccentColors accentColors = theme.ThemeLocals.accentColors;
                long primary = accentColors.primary;
                long secondary = accentColors.secondary;
                material.SchemePalette scheme = theme.ThemeLocals.colorScheme;
                long onSurface = scheme.onSurface;
                long schemePrimary = scheme.primary;
                long schemeSecondary = scheme.secondary;
                long onSecondary = scheme.onSecondary;
                long onSurfaceVariant = scheme.onSurfaceVariant;
                long surface = scheme.surface;
                long primaryContainer = scheme.primaryContainer;
                long onPrimaryContainer = scheme.onPrimaryContainer;
                long outline = scheme.outline;
                theme.ThemePalette palette = new theme.ThemePalette(primary, secondary, onSurface, schemePrimary, schemeSecondary,
                        onSecondary, onSurfaceVariant, surface, onSurface, primaryContainer, onPrimaryContainer, outline);
                theme.ThemeValues themeValues = new theme.ThemeValues(palette);
                return themeValues;
            case 5:
                // Passes 0L for every color together with -1 and returns whatever
                // ColorDefaults.colors builds from them.
                return material.ColorDefaults.colors(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1);
            case 6:
                runtime.ProvidableLocal localColors = material.ColorDefaults.localColors;
                return Boolean.TRUE;
            case 7:
                measure.HorizontalLine line = material.Baselines.line;
                return Boolean.TRUE;
            case 8:
                // Kind 8 here and kind 13 below wrap 48 and 0 in ComparisonUtils, so callers
                // receive that type rather than a raw number.
                return new ui.density.ComparisonUtils(48);
            case 9:
                runtime.ProvidableLocal localFlag = material.LocalFlags.local;
                return Boolean.FALSE;
            case 10:
                return material.PanelDefaults.instance;
            case 11:
                // Kinds 11, 15, 25 and 26 create a new object on each call, so every invoke gives
                // independent state.
                return new material.PanelState();
            case 12:
                shape.CornerShape extraSmall = material.ShapeDefaults.extraSmall;
                shape.CornerShape small = material.ShapeDefaults.small;
                shape.CornerShape medium = material.ShapeDefaults.medium;
                shape.CornerShape large = material.ShapeDefaults.large;
                shape.CornerShape extraLarge = material.ShapeDefaults.extraLarge;
                return new material.ShapeSet(extraSmall, small, medium, large, extraLarge);
            case 13:
                return new ui.density.ComparisonUtils(0);
            case 14:
                return defaults.Defaults.instance;
            case 15:
                return new MessageHostState();
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Boolean.TRUE;
            case 19:
                // Produces a new random UUID string on each call.
                return UUID.randomUUID().toString();
            case 20:
                return Unit.INSTANCE;
            case 21:
                runtime.LocalHolder activityLocal = activity.ActivityLocals.local;
                return null;
            case 22:
                runtime.LocalHolder dispatcherLocal = activity.DispatcherLocals.local;
                return null;
            case 23:
                // Each call creates a new OkHttpClient, with its own connection pool and
                // dispatcher, and wraps it in an HttpService.
                OkHttpClient okHttpClient = new OkHttpClient();
                return new http.HttpService(okHttpClient);
            case 24:
                // This kind never returns a value; every invoke throws IllegalStateException.
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
            case 25:
                return new placeholder.PlaceholderState();
            case 26:
                // Each call returns a new cache created with size 50.
                return new collection.SizedCache(50);
            case 27:
                float intensity = placeholder.PlaceholderDefaults.intensity;
                long baseColor = graphics.Color.baseColor;
                Object none = placeholder.Highlight.none;
                // 16L marks an unspecified color, which is used as is.
                long highlightColor = baseColor != 16L ? graphics.Color.withAlpha(graphics.Color.alpha(baseColor) * 0.7F, baseColor) : baseColor;
                // For example, a base color with alpha 1.0 yields a highlight of the same color at
                // alpha 0.7.
                placeholder.Highlight highlight = new placeholder.Highlight(highlightColor);
                float effectIntensity = placeholder.PlaceholderDefaults.intensity;
                Object defaultEffect = placeholder.ShimmerEffect.defaultEffect;
                placeholder.Highlight noHighlight = placeholder.Highlight.none;
                noHighlight.getClass();
                List list = CollectionsKt.p(highlight);
                // The shimmer is built from the base color, a one-element highlight list, the
                // default intensity, 0.15 and the empty highlight.
                return new placeholder.ShimmerEffect(baseColor, list, effectIntensity, 0.15F, noHighlight);
            case 28:
                // Kind 28 and the default branch return whatever these static factories provide;
                // whether the result is shared is decided inside them.
                return AndroidCookieJar.a();
            default:
                return NetworkHelper.a();
        }
    }
}
