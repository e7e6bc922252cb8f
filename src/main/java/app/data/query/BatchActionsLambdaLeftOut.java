/*
 * Builds and runs the mode 0 button lambda. The constructor parks a click handler, button content,
 * modifier, enabled flag, shape, colours, elevation and border in the lambda's shared fields.
 * invoke is called later with a composer and a changed Integer; it casts each field back to its
 * type and hands them to ButtonUtils.SimpleButton in constructor order, with the composer and
 * flags last.
 */
package app.data.query;

// First-commit mode 0 of app.data.query.BatchActionsLambda: material3 Button's restart lambda (ButtonUtils.SimpleButton
// over the R8 names ProcessItemsContinuation and CursorHandle, its colors and elevation), which no app path builds.
// Out of the build (left-out.txt); the built class throws for mode 0.
final class BatchActionsLambdaLeftOut {
    /**
     * Mode 0. The names do not match the contents: label holds button content, onStatus a
     * modifier, onAddList a shape, and so on. invoke unpacks them accordingly. The trailing int is
     * not stored.
     */
    public BatchActionsLambda(Function0 onShare, androidx.compose.runtime.internal.ComposableLambda label, androidx.compose.ui.Modifier onStatus, boolean enabled, androidx.compose.ui.graphics.Shape onAddList, ProcessItemsContinuation onRemoveList, CursorHandle onDelete, androidx.compose.foundation.BorderStroke onClose, int i) {
        // mode is stored first; invoke switches on it to choose how the shared fields are read.
        this.mode = 0;
        this.onShare = onShare;
        this.label = label;
        this.onStatus = onStatus;
        this.enabled = enabled;
        this.onAddList = onAddList;
        this.onRemoveList = onRemoveList;
        this.onDelete = onDelete;
        this.onClose = onClose;
    }


    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                // These casts rely on the mode 0 constructor's parameter types. Storing anything
                // else fails with ClassCastException here.
                androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) this.label;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.onStatus;
                androidx.compose.ui.graphics.Shape shape = (androidx.compose.ui.graphics.Shape) this.onAddList;
                ProcessItemsContinuation colors = (ProcessItemsContinuation) this.onRemoveList;
                CursorHandle elevation = (CursorHandle) this.onDelete;
                androidx.compose.foundation.BorderStroke border = (androidx.compose.foundation.BorderStroke) this.onClose;
                // obj must be the composer; any other type fails this cast before anything is
                // drawn.
                f1.l0_2 composer = (f1.l0_2) obj;
                ((Integer) obj2).getClass();
                // The changed Integer is only checked for null above; flags always come from this
                // fixed value, so every call passes the same flags.
                int flags = f1.i_2.t(3127);
                ButtonUtils.SimpleButton(this.onShare, content, modifier, this.enabled, shape, colors, elevation, border, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
