package app.flow3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The UI kit (UiComponentsKt) for the decompiled Kotlin callers, which call it with an explicit composer. */
public final class UiComponents {
    private UiComponents() {}

    public static void TextButton(String text, Function0 onClick, Modifier modifier, androidx.compose.ui.graphics.vector.ImageVector icon,
            androidx.compose.ui.graphics.painter.Painter painter, boolean enabled, boolean filled, c2.u_2 containerColor,
            c2.u_2 contentColor, Composer composer, int changed, int defaults) {
        UiComponentsKt.TextButton(text, onClick, modifier, icon, painter, enabled, filled, containerColor, contentColor, composer, changed, defaults);
    }

    public static void SheetHeader(String title, Function0 onDismiss, Composer composer, int changed) {
        UiComponentsKt.SheetHeader(title, onDismiss, composer, changed);
    }

    public static void IconButton(Function0 onClick, Modifier modifier, Composer composer, int changed) {
        UiComponentsKt.IconButton(onClick, modifier, composer, changed);
    }

    public static void SelectableChip(boolean selected, Function0 onClick, Modifier modifier, boolean enabled, Function2 label,
            Composer composer, int changed, int defaults) {
        UiComponentsKt.SelectableChip(selected, onClick, modifier, enabled, label, composer, changed, defaults);
    }

    public static void LambdaSlot(Function2 content, Composer composer, int changed) {
        UiComponentsKt.LambdaSlot(content, composer, changed);
    }

    /** A message line under the browse filters (ScreenContentLambda kind 1): the muted HintText. */
    public static void messageBanner(String text, Modifier modifier, Composer composer, int changed) {
        UiComponentsKt.HintText(text, modifier, composer, changed);
    }

    public static void HintText(String text, Modifier modifier, Composer composer, int changed) {
        UiComponentsKt.HintText(text, modifier, composer, changed);
    }

    public static void SearchField(String value, Function1 onValueChange, String placeholder, Modifier modifier, Function0 onAction,
            boolean clearable, Composer composer, int changed, int defaults) {
        UiComponentsKt.SearchField(value, onValueChange, placeholder, modifier, onAction, clearable, composer, changed, defaults);
    }
}
