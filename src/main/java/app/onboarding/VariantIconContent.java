/*
 * Renders a small icon for one LibraryTab value, as a two-argument function that takes a Composer
 * and an int of change flags. In mode 0, invoke opens a layout node with a default-alignment
 * measure policy, picks an ImageVector by the tab's ordinal, draws it through f1_2.b at size 19,
 * and closes the node. In mode 1 it hands the whole job to SettingsScreens.settingsCategoryIcon.
 * Seven of the vectors are drawn path by path on first use and kept in static fields on AppUtils,
 * ChapterUtils, CursorUtil and DataConverter, so later calls reuse them; the other six come from
 * getter methods.
 */
package app.onboarding;

import app.core.Composer;
import app.core.ComposerKt;
import c1.f1_2;
import app.download.model.DataConverter;
import app.shell.LibraryTab;
import androidx.compose.runtime.CompositionLocalMap;
import app.vector.ValueHolder;
import app.util.AppUtils;
import app.work4.ChapterUtils;
import app.ui.content2.IconResolver;
import app.CursorUtil;
import app.AppHelpers;
import app.library.LibraryUtils;
import app.graphics.Color;
import app.graphics.SolidColor;
import app.layout.Alignment2;
import app.layout.SizeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.vector.ImageVectorBuilder;
import app.vector.ListOfPaths;
import app.layout.Density;
import kotlin.jvm.functions.Function0;
import app.node.ComposeNodeSetters;
import app.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds a LibraryTab together with a mode flag, so one function class serves both the inline icon
 * layout and the settings-screen delegate; invoke reads both fields on every call.
 */
public final class VariantIconContent implements Function2 {
    /**
     * Fixed by the constructor that was used: 0 for the one-argument form and 1 for the
     * two-argument form. invoke tests only for 0, so any other value takes the delegate branch.
     */
    public final int mode;
    /**
     * Its ordinal chooses the icon in mode 0. In mode 1 it is passed unchanged to
     * SettingsScreens.settingsCategoryIcon.
     */
    public final LibraryTab variant;

    /**
     * Builds the inline-rendering form, with mode 0, which draws the icon inside its own layout
     * node.
     */
    public VariantIconContent(LibraryTab variant) {
        mode = 0;
        this.variant = variant;
    }

    /**
     * Builds the delegating form, with mode 1. The marker argument is never read; only its
     * presence in the signature picks this constructor.
     */
    public VariantIconContent(LibraryTab variant, int marker) {
        mode = 1;
        this.variant = variant;
    }

    /**
     * Runs one composition pass. obj must be a Composer and, in mode 0, obj2 must be a boxed
     * Integer of change flags, or the casts throw ClassCastException. Returns Unit.INSTANCE,
     * except for an unhandled ordinal, which returns null.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Mode 0 emits the icon inline. Every other mode value goes to the else branch below.
        if (mode == 0) {
            ImageVector icon;
            Composer composer = (Composer) obj;
            // Unboxing a null obj2 here would throw NullPointerException. In mode 1 obj2 is never
            // read.
            int changed = (Integer) obj2;
            // The flags are split in two: the lowest bit, and whether the two lowest bits equal 2.
            // For changed = 2 this passes 0 and false; for changed = 3 it passes 1 and true; for
            // changed = 0 it passes 0 and true. A false result skips the body via skipToGroupEnd.
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                // Box node hosting the icon of the variant.
                Density policy = Alignment2.measurePolicy(Alignment.defaultAlignment, false);
                // Folds the composer's 64-bit composite key hash into an int with Long.hashCode,
                // which XORs the high and low halves, so the key-hash setter below can store it.
                int keyHash = Long.hashCode(composer.compositeKeyHash);
                // Captures the composition locals in effect at this point, so they are attached to
                // the node before any child reads them.
                CompositionLocalMap locals = composer.currentLocals();
                Modifier modifier = Modifier.Companion;
                // Materializes the empty Modifier.Companion against this composer. The result is
                // applied only after the other setters below.
                Modifier materialized = ComposablesKt.materialize(composer, modifier);
                Function0 nodeFactory = ComposeNodeSetters.nodeFactory;
                // startReusableNode must come before createNode or useNode, and composer.end(true)
                // must later close it, so that node creation and the group structure stay
                // balanced.
                composer.startReusableNode();
                // When the composer is inserting, a new node is made from nodeFactory. Otherwise
                // the existing node at this position is reused, and the setters below update it.
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                // Each ComposerKt.set call applies its value to the current node through the
                // matching setter. The call order here is measure policy, locals, key hash,
                // initializer, then modifier.
                ComposerKt.set(composer, policy, ComposeNodeSetters.measurePolicySetter);
                ComposerKt.set(composer, locals, ComposeNodeSetters.localsSetter);
                ComposerKt.set(composer, keyHash, ComposeNodeSetters.keyHashSetter);
                // Applies nodeInitializer through ComposerKt.update after the key hash is set and
                // before the materialized modifier is attached.
                ComposerKt.update(composer, ComposeNodeSetters.nodeInitializer);
                // The materialized modifier is set last of the node properties.
                ComposerKt.set(composer, materialized, ComposeNodeSetters.modifierSetter);
                // Icons built inline are cached in static fields after the first build.
                switch (variant.ordinal()) {
                    // Cases are listed by icon, not in ordinal order. Ordinals 0 through 12 are
                    // each handled once, and any other ordinal falls to default.
                    case 0:
                        icon = CursorUtil.getIcon();
                        break;
                    case 1:
                        icon = AppHelpers.getAccountCircleIcon();
                        break;
                    case 2:
                        // The cached field is checked first. A non-null value breaks out at once,
                        // so the path-building code below runs only while the field is still null.
                        icon = AppUtils.cachedExtraIcon;
                        if (icon != null) {
                            break;
                        }
                        // Each inline builder gets its icon name, 24 by 24 default and viewport
                        // dimensions, and fixed trailing arguments. Only the name and the path
                        // commands differ between cases.
                        ImageVectorBuilder paletteBuilder = new ImageVectorBuilder("Filled.Palette", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        List paletteDefaultPath = ListOfPaths.defaultPath;
                        SolidColor palettePaint = new SolidColor(Color.defaultFill);
                        // Path commands are appended to this holder in order: moveTo opens each
                        // subpath and close ends it. The holder's nodes list is handed to addPath
                        // once the palette outline and its four inner circles are drawn.
                        ValueHolder palettePath = new ValueHolder(23, (byte) 0);
                        palettePath.moveTo(12.0F, 2.0F);
                        palettePath.curveTo(6.49F, 2.0F, 2.0F, 6.49F, 2.0F, 12.0F);
                        palettePath.reflectiveCurveToRelative(4.49F, 10.0F, 10.0F, 10.0F);
                        palettePath.curveToRelative(1.38F, 0.0F, 2.5F, -1.12F, 2.5F, -2.5F);
                        palettePath.curveToRelative(0.0F, -0.61F, -0.23F, -1.2F, -0.64F, -1.67F);
                        palettePath.curveToRelative(-0.08F, -0.1F, -0.13F, -0.21F, -0.13F, -0.33F);
                        palettePath.curveToRelative(0.0F, -0.28F, 0.22F, -0.5F, 0.5F, -0.5F);
                        palettePath.horizontalLineTo(16.0F);
                        palettePath.curveToRelative(3.31F, 0.0F, 6.0F, -2.69F, 6.0F, -6.0F);
                        palettePath.curveTo(22.0F, 6.04F, 17.51F, 2.0F, 12.0F, 2.0F);
                        palettePath.close();
                        palettePath.moveTo(17.5F, 13.0F);
                        palettePath.curveToRelative(-0.83F, 0.0F, -1.5F, -0.67F, -1.5F, -1.5F);
                        palettePath.curveToRelative(0.0F, -0.83F, 0.67F, -1.5F, 1.5F, -1.5F);
                        palettePath.reflectiveCurveToRelative(1.5F, 0.67F, 1.5F, 1.5F);
                        palettePath.curveTo(19.0F, 12.33F, 18.33F, 13.0F, 17.5F, 13.0F);
                        palettePath.close();
                        palettePath.moveTo(14.5F, 9.0F);
                        palettePath.curveTo(13.67F, 9.0F, 13.0F, 8.33F, 13.0F, 7.5F);
                        palettePath.curveTo(13.0F, 6.67F, 13.67F, 6.0F, 14.5F, 6.0F);
                        palettePath.reflectiveCurveTo(16.0F, 6.67F, 16.0F, 7.5F);
                        palettePath.curveTo(16.0F, 8.33F, 15.33F, 9.0F, 14.5F, 9.0F);
                        palettePath.close();
                        palettePath.moveTo(5.0F, 11.5F);
                        palettePath.curveTo(5.0F, 10.67F, 5.67F, 10.0F, 6.5F, 10.0F);
                        palettePath.reflectiveCurveTo(8.0F, 10.67F, 8.0F, 11.5F);
                        palettePath.curveTo(8.0F, 12.33F, 7.33F, 13.0F, 6.5F, 13.0F);
                        palettePath.reflectiveCurveTo(5.0F, 12.33F, 5.0F, 11.5F);
                        palettePath.close();
                        palettePath.moveTo(11.0F, 7.5F);
                        palettePath.curveTo(11.0F, 8.33F, 10.33F, 9.0F, 9.5F, 9.0F);
                        palettePath.reflectiveCurveTo(8.0F, 8.33F, 8.0F, 7.5F);
                        palettePath.curveTo(8.0F, 6.67F, 8.67F, 6.0F, 9.5F, 6.0F);
                        palettePath.reflectiveCurveTo(11.0F, 6.67F, 11.0F, 7.5F);
                        palettePath.close();
                        // Adds the collected path nodes to the builder with a solid fill of
                        // Color.defaultFill. The cast to ArrayList assumes the holder's nodes list
                        // is an ArrayList.
                        ImageVectorBuilder.addPath(paletteBuilder, (ArrayList) palettePath.nodes, palettePaint);
                        icon = paletteBuilder.build();
                        // Stores the built vector, so later passes hit the null check above and
                        // skip the rebuild.
                        AppUtils.cachedExtraIcon = icon;
                        break;
                    case 11:
                        // Ordinal 11 reads ChapterUtils.infoIcon and builds it only when that
                        // field is null, following the same cache-or-build pattern as the palette
                        // case.
                        icon = ChapterUtils.infoIcon;
                        if (icon != null) {
                            break;
                        }
                        // Three subpaths are drawn: the outer circle, the vertical bar from y 11
                        // to 17, and the upper square from y 7 to 9, each 2 units wide between x
                        // 11 and 13.
                        ImageVectorBuilder infoBuilder = new ImageVectorBuilder("Filled.Info", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        List infoDefaultPath = ListOfPaths.defaultPath;
                        SolidColor infoPaint = new SolidColor(Color.defaultFill);
                        ValueHolder infoPath = new ValueHolder(23, (byte) 0);
                        infoPath.moveTo(12.0F, 2.0F);
                        infoPath.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                        infoPath.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                        infoPath.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                        infoPath.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
                        infoPath.close();
                        infoPath.moveTo(13.0F, 17.0F);
                        infoPath.horizontalLineToRelative(-2.0F);
                        infoPath.verticalLineToRelative(-6.0F);
                        infoPath.horizontalLineToRelative(2.0F);
                        infoPath.verticalLineToRelative(6.0F);
                        infoPath.close();
                        infoPath.moveTo(13.0F, 9.0F);
                        infoPath.horizontalLineToRelative(-2.0F);
                        infoPath.lineTo(11.0F, 7.0F);
                        infoPath.horizontalLineToRelative(2.0F);
                        infoPath.verticalLineToRelative(2.0F);
                        infoPath.close();
                        // All three subpaths share one paint, so the vector is a single fill in
                        // Color.defaultFill.
                        ImageVectorBuilder.addPath(infoBuilder, (ArrayList) infoPath.nodes, infoPaint);
                        icon = infoBuilder.build();
                        ChapterUtils.infoIcon = icon;
                        break;
                    case 7:
                        // Ordinals 0, 1, 7, 5, 6 and 8 take their vector from getter methods and
                        // do no path building here.
                        icon = ChapterUtils.getIcon();
                        break;
                    case 10:
                        // Ordinal 10 is cached in ChapterUtils.backupIcon, which is filled on the
                        // first pass where it is null.
                        icon = ChapterUtils.backupIcon;
                        if (icon != null) {
                            break;
                        }
                        // Draws a cloud outline starting at (19.35, 10.04) and an arrow subpath
                        // whose relative steps (up 4, left 4, down 4, out to x 7, then two
                        // diagonal 5-unit lines) meet back at the arrow's right side.
                        ImageVectorBuilder backupBuilder = new ImageVectorBuilder("Filled.Backup", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        List backupDefaultPath = ListOfPaths.defaultPath;
                        SolidColor backupPaint = new SolidColor(Color.defaultFill);
                        ValueHolder backupPath = new ValueHolder(23, (byte) 0);
                        backupPath.moveTo(19.35F, 10.04F);
                        backupPath.curveTo(18.67F, 6.59F, 15.64F, 4.0F, 12.0F, 4.0F);
                        backupPath.curveTo(9.11F, 4.0F, 6.6F, 5.64F, 5.35F, 8.04F);
                        backupPath.curveTo(2.34F, 8.36F, 0.0F, 10.91F, 0.0F, 14.0F);
                        backupPath.curveToRelative(0.0F, 3.31F, 2.69F, 6.0F, 6.0F, 6.0F);
                        backupPath.horizontalLineToRelative(13.0F);
                        backupPath.curveToRelative(2.76F, 0.0F, 5.0F, -2.24F, 5.0F, -5.0F);
                        backupPath.curveToRelative(0.0F, -2.64F, -2.05F, -4.78F, -4.65F, -4.96F);
                        backupPath.close();
                        backupPath.moveTo(14.0F, 13.0F);
                        backupPath.verticalLineToRelative(4.0F);
                        backupPath.horizontalLineToRelative(-4.0F);
                        backupPath.verticalLineToRelative(-4.0F);
                        backupPath.horizontalLineTo(7.0F);
                        backupPath.lineToRelative(5.0F, -5.0F);
                        backupPath.lineToRelative(5.0F, 5.0F);
                        backupPath.horizontalLineToRelative(-3.0F);
                        backupPath.close();
                        // Both subpaths go into one addPath call, so the arrow is part of the same
                        // fill as the cloud.
                        ImageVectorBuilder.addPath(backupBuilder, (ArrayList) backupPath.nodes, backupPaint);
                        icon = backupBuilder.build();
                        ChapterUtils.backupIcon = icon;
                        break;
                    case 4:
                        // Ordinal 4 is cached on CursorUtil.collectionsBookmarkIcon rather than on
                        // ChapterUtils.
                        icon = CursorUtil.collectionsBookmarkIcon;
                        if (icon != null) {
                            break;
                        }
                        ImageVectorBuilder bookmarkBuilder = new ImageVectorBuilder("Filled.CollectionsBookmark", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        List bookmarkDefaultPath = ListOfPaths.defaultPath;
                        long bookmarkFill;
                        // The fill color is kept in bookmarkFill, so the second path below uses
                        // exactly the same color as the first.
                        SolidColor bookmarkPaint = new SolidColor(bookmarkFill = Color.defaultFill);
                        ValueHolder bookmarkPath = new ValueHolder(23, (byte) 0);
                        bookmarkPath.moveTo(4.0F, 6.0F);
                        bookmarkPath.horizontalLineTo(2.0F);
                        bookmarkPath.verticalLineToRelative(14.0F);
                        bookmarkPath.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        bookmarkPath.horizontalLineToRelative(14.0F);
                        bookmarkPath.verticalLineToRelative(-2.0F);
                        bookmarkPath.horizontalLineTo(4.0F);
                        bookmarkPath.verticalLineTo(6.0F);
                        bookmarkPath.close();
                        ImageVectorBuilder.addPath(bookmarkBuilder, (ArrayList) bookmarkPath.nodes, bookmarkPaint);
                        // A second SolidColor with the same fill value is made for the cover path.
                        // Each addPath call takes its own paint instance.
                        SolidColor bookmarkCoverPaint = new SolidColor(bookmarkFill);
                        ValueHolder bookmarkCoverPath = new ValueHolder(23, (byte) 0);
                        bookmarkCoverPath.moveTo(20.0F, 2.0F);
                        bookmarkCoverPath.lineTo(8.0F, 2.0F);
                        bookmarkCoverPath.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        bookmarkCoverPath.verticalLineToRelative(12.0F);
                        bookmarkCoverPath.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        bookmarkCoverPath.horizontalLineToRelative(12.0F);
                        bookmarkCoverPath.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        bookmarkCoverPath.lineTo(22.0F, 4.0F);
                        bookmarkCoverPath.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        bookmarkCoverPath.close();
                        bookmarkCoverPath.moveTo(20.0F, 12.0F);
                        bookmarkCoverPath.lineToRelative(-2.5F, -1.5F);
                        bookmarkCoverPath.lineTo(15.0F, 12.0F);
                        bookmarkCoverPath.lineTo(15.0F, 4.0F);
                        bookmarkCoverPath.horizontalLineToRelative(5.0F);
                        bookmarkCoverPath.verticalLineToRelative(8.0F);
                        bookmarkCoverPath.close();
                        // This icon is the only inline case with two addPath calls, so the
                        // finished vector holds two separate path groups.
                        ImageVectorBuilder.addPath(bookmarkBuilder, (ArrayList) bookmarkCoverPath.nodes, bookmarkCoverPaint);
                        icon = bookmarkBuilder.build();
                        CursorUtil.collectionsBookmarkIcon = icon;
                        break;
                    case 9:
                        // Ordinal 9 is cached on CursorUtil.formatListBulletedIcon.
                        icon = CursorUtil.formatListBulletedIcon;
                        if (icon != null) {
                            break;
                        }
                        // Draws three bullet circles at x 4, centered at y 6, 12 and 18, and three
                        // bars 14 units long from x 7 to 21, each 2 units tall.
                        ImageVectorBuilder listBuilder = new ImageVectorBuilder("Filled.FormatListBulleted", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        List listDefaultPath = ListOfPaths.defaultPath;
                        SolidColor listPaint = new SolidColor(Color.defaultFill);
                        ValueHolder listPath = new ValueHolder(23, (byte) 0);
                        listPath.moveTo(4.0F, 10.5F);
                        listPath.curveToRelative(-0.83F, 0.0F, -1.5F, 0.67F, -1.5F, 1.5F);
                        listPath.reflectiveCurveToRelative(0.67F, 1.5F, 1.5F, 1.5F);
                        listPath.reflectiveCurveToRelative(1.5F, -0.67F, 1.5F, -1.5F);
                        listPath.reflectiveCurveToRelative(-0.67F, -1.5F, -1.5F, -1.5F);
                        listPath.close();
                        listPath.moveTo(4.0F, 4.5F);
                        listPath.curveToRelative(-0.83F, 0.0F, -1.5F, 0.67F, -1.5F, 1.5F);
                        listPath.reflectiveCurveTo(3.17F, 7.5F, 4.0F, 7.5F);
                        listPath.reflectiveCurveTo(5.5F, 6.83F, 5.5F, 6.0F);
                        listPath.reflectiveCurveTo(4.83F, 4.5F, 4.0F, 4.5F);
                        listPath.close();
                        listPath.moveTo(4.0F, 16.5F);
                        listPath.curveToRelative(-0.83F, 0.0F, -1.5F, 0.68F, -1.5F, 1.5F);
                        listPath.reflectiveCurveToRelative(0.68F, 1.5F, 1.5F, 1.5F);
                        listPath.reflectiveCurveToRelative(1.5F, -0.68F, 1.5F, -1.5F);
                        listPath.reflectiveCurveToRelative(-0.67F, -1.5F, -1.5F, -1.5F);
                        listPath.close();
                        listPath.moveTo(7.0F, 19.0F);
                        listPath.horizontalLineToRelative(14.0F);
                        listPath.verticalLineToRelative(-2.0F);
                        listPath.lineTo(7.0F, 17.0F);
                        listPath.verticalLineToRelative(2.0F);
                        listPath.close();
                        listPath.moveTo(7.0F, 13.0F);
                        listPath.horizontalLineToRelative(14.0F);
                        listPath.verticalLineToRelative(-2.0F);
                        listPath.lineTo(7.0F, 11.0F);
                        listPath.verticalLineToRelative(2.0F);
                        listPath.close();
                        listPath.moveTo(7.0F, 5.0F);
                        listPath.verticalLineToRelative(2.0F);
                        listPath.horizontalLineToRelative(14.0F);
                        listPath.lineTo(21.0F, 5.0F);
                        listPath.lineTo(7.0F, 5.0F);
                        listPath.close();
                        // All six subpaths go into a single addPath call with one paint.
                        ImageVectorBuilder.addPath(listBuilder, (ArrayList) listPath.nodes, listPaint);
                        icon = listBuilder.build();
                        CursorUtil.formatListBulletedIcon = icon;
                        break;
                    case 5:
                        icon = AppUtils.exploreIcon();
                        break;
                    case 3:
                        // Ordinal 3 reads ChapterUtils.translateIcon and builds it only on a null
                        // value.
                        icon = ChapterUtils.translateIcon;
                        if (icon != null) {
                            break;
                        }
                        // Draws three subpaths: a glyph shape starting at (12.87, 15.07), a letter
                        // outline between x 12 and 23 rising from y 22 to y 10, and its inner
                        // triangle from x 15.88 to 19.12 at y 17.
                        ImageVectorBuilder translateBuilder = new ImageVectorBuilder("Filled.Translate", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        List translateDefaultPath = ListOfPaths.defaultPath;
                        SolidColor translatePaint = new SolidColor(Color.defaultFill);
                        ValueHolder translatePath = new ValueHolder(23, (byte) 0);
                        translatePath.moveTo(12.87F, 15.07F);
                        translatePath.lineToRelative(-2.54F, -2.51F);
                        translatePath.lineToRelative(0.03F, -0.03F);
                        translatePath.curveToRelative(1.74F, -1.94F, 2.98F, -4.17F, 3.71F, -6.53F);
                        translatePath.lineTo(17.0F, 6.0F);
                        translatePath.lineTo(17.0F, 4.0F);
                        translatePath.horizontalLineToRelative(-7.0F);
                        translatePath.lineTo(10.0F, 2.0F);
                        translatePath.lineTo(8.0F, 2.0F);
                        translatePath.verticalLineToRelative(2.0F);
                        translatePath.lineTo(1.0F, 4.0F);
                        translatePath.verticalLineToRelative(1.99F);
                        translatePath.horizontalLineToRelative(11.17F);
                        translatePath.curveTo(11.5F, 7.92F, 10.44F, 9.75F, 9.0F, 11.35F);
                        translatePath.curveTo(8.07F, 10.32F, 7.3F, 9.19F, 6.69F, 8.0F);
                        translatePath.horizontalLineToRelative(-2.0F);
                        translatePath.curveToRelative(0.73F, 1.63F, 1.73F, 3.17F, 2.98F, 4.56F);
                        translatePath.lineToRelative(-5.09F, 5.02F);
                        translatePath.lineTo(4.0F, 19.0F);
                        translatePath.lineToRelative(5.0F, -5.0F);
                        translatePath.lineToRelative(3.11F, 3.11F);
                        translatePath.lineToRelative(0.76F, -2.04F);
                        translatePath.close();
                        translatePath.moveTo(18.5F, 10.0F);
                        translatePath.horizontalLineToRelative(-2.0F);
                        translatePath.lineTo(12.0F, 22.0F);
                        translatePath.horizontalLineToRelative(2.0F);
                        translatePath.lineToRelative(1.12F, -3.0F);
                        translatePath.horizontalLineToRelative(4.75F);
                        translatePath.lineTo(21.0F, 22.0F);
                        translatePath.horizontalLineToRelative(2.0F);
                        translatePath.lineToRelative(-4.5F, -12.0F);
                        translatePath.close();
                        translatePath.moveTo(15.88F, 17.0F);
                        translatePath.lineToRelative(1.62F, -4.33F);
                        translatePath.lineTo(19.12F, 17.0F);
                        translatePath.horizontalLineToRelative(-3.24F);
                        translatePath.close();
                        // The inner triangle is part of the same path list as the outer shape, so
                        // how it renders depends on the fill handling of that single path.
                        ImageVectorBuilder.addPath(translateBuilder, (ArrayList) translatePath.nodes, translatePaint);
                        icon = translateBuilder.build();
                        ChapterUtils.translateIcon = icon;
                        break;
                    case 12:
                        // Ordinal 12 stores its vector on DataConverter.extensionIcon, the only
                        // inline icon cached outside the util classes.
                        icon = DataConverter.extensionIcon;
                        if (icon != null) {
                            break;
                        }
                        // Draws one closed outline with tabs made from 2.7-unit-radius curves and
                        // a rounded top knob at (10.5, 1.0).
                        ImageVectorBuilder extensionBuilder = new ImageVectorBuilder("Filled.Extension", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        List extensionDefaultPath = ListOfPaths.defaultPath;
                        SolidColor extensionPaint = new SolidColor(Color.defaultFill);
                        ValueHolder extensionPath = new ValueHolder(23, (byte) 0);
                        extensionPath.moveTo(20.5F, 11.0F);
                        extensionPath.horizontalLineTo(19.0F);
                        extensionPath.verticalLineTo(7.0F);
                        extensionPath.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        extensionPath.horizontalLineToRelative(-4.0F);
                        extensionPath.verticalLineTo(3.5F);
                        extensionPath.curveTo(13.0F, 2.12F, 11.88F, 1.0F, 10.5F, 1.0F);
                        extensionPath.reflectiveCurveTo(8.0F, 2.12F, 8.0F, 3.5F);
                        extensionPath.verticalLineTo(5.0F);
                        extensionPath.horizontalLineTo(4.0F);
                        extensionPath.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                        extensionPath.verticalLineToRelative(3.8F);
                        extensionPath.horizontalLineTo(3.5F);
                        extensionPath.curveToRelative(1.49F, 0.0F, 2.7F, 1.21F, 2.7F, 2.7F);
                        extensionPath.reflectiveCurveToRelative(-1.21F, 2.7F, -2.7F, 2.7F);
                        extensionPath.horizontalLineTo(2.0F);
                        extensionPath.verticalLineTo(20.0F);
                        extensionPath.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        extensionPath.horizontalLineToRelative(3.8F);
                        extensionPath.verticalLineToRelative(-1.5F);
                        extensionPath.curveToRelative(0.0F, -1.49F, 1.21F, -2.7F, 2.7F, -2.7F);
                        extensionPath.curveToRelative(1.49F, 0.0F, 2.7F, 1.21F, 2.7F, 2.7F);
                        extensionPath.verticalLineTo(22.0F);
                        extensionPath.horizontalLineTo(17.0F);
                        extensionPath.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        extensionPath.verticalLineToRelative(-4.0F);
                        extensionPath.horizontalLineToRelative(1.5F);
                        extensionPath.curveToRelative(1.38F, 0.0F, 2.5F, -1.12F, 2.5F, -2.5F);
                        extensionPath.reflectiveCurveTo(21.88F, 11.0F, 20.5F, 11.0F);
                        extensionPath.close();
                        // A single path and paint make up the whole icon.
                        ImageVectorBuilder.addPath(extensionBuilder, (ArrayList) extensionPath.nodes, extensionPaint);
                        icon = extensionBuilder.build();
                        DataConverter.extensionIcon = icon;
                        break;
                    case 6:
                        icon = IconResolver.getIcon();
                        break;
                    case 8:
                        icon = LibraryUtils.getLinkIcon();
                        break;
                    default:
                        // Ordinals beyond the handled set call okio.a_2.o() and then return null,
                        // so no icon is drawn, composer.end is never reached, and the caller
                        // receives null instead of Unit.
                        okio.a_2.o();
                        return null;
                }
                // Every case that breaks out of the switch ends here: the chosen vector is drawn
                // with a null second argument and Modifier.Companion sized to 19. The int
                // arguments 432 and 8 are passed as they stand.
                f1_2.b(icon, null, SizeKt.size(modifier, 19), 0L, composer, 432, 8);
                // Closes the node started by startReusableNode. Skipping this call would leave the
                // node group open for the rest of the composition.
                composer.end(true);
            } else {
                // Taken when shouldExecute returns false. The group is skipped and no node, icon
                // or cache write happens in this pass.
                composer.skipToGroupEnd();
            }
        } else {
            // Mode 1 ignores obj2 and always passes ComposerKt.updateChangedFlags(1) as the change
            // flags, so the callee gets the same flags on every call.
            SettingsScreens.settingsCategoryIcon(variant, (Composer) obj, ComposerKt.updateChangedFlags(1));
        }
        // Both modes return Unit.INSTANCE unless the default case has already returned null.
        return Unit.INSTANCE;
    }
}
