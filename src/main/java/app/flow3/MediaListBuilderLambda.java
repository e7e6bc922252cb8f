/*
 * Acts either as a list-building block or as a toggle callback, depending on kind. Kind 0 adds
 * items to an ItemListBuilder. Any other kind forwards a Boolean and the stored title to onToggle.
 */
package app.flow3;

import app.layout.ItemListBuilder;
import app.sources.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaListBuilderLambda implements Function1 {
    public final Function2 onToggle;
    public final int kind;
    public final String title;

    public MediaListBuilderLambda(String title, int kind, Function2 onToggle) {
        this.kind = kind;
        this.onToggle = onToggle;
        this.title = title;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            default:
                Boolean checked = (Boolean) value;
                // Unboxing a null Boolean throws NullPointerException here, before onToggle runs.
                checked.booleanValue();
                this.onToggle.invoke(this.title, checked);
                return Unit.INSTANCE;
            case 0:
                ItemListBuilder itemListBuilder = (ItemListBuilder) value;
                itemListBuilder.getClass();
                // The header item appears only when onToggle is non-null, and its content is
                // onToggle itself, drawn through SlotContentLambda's default kind. The
                // empty-message item is added either way.
                if (this.onToggle != null) {
                    SlotContentLambda slotContentLambda = new SlotContentLambda(2, this.onToggle);
                    ItemListBuilder.addItem(itemListBuilder, "media-header", new ComposableLambda(122176199, slotContentLambda, true), 2);
                }
                MessageLambda messageLambda = new MessageLambda(this.title, 0);
                ItemListBuilder.addItem(itemListBuilder, "media-empty", new ComposableLambda(-472275091, messageLambda, true), 2);
                return Unit.INSTANCE;
        }
    }
}
