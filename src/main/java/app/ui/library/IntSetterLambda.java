package app.ui.library;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function1;

/**
 * The size setter under the name the Sources page (SourceGridContent) gives it: IndexSetterLambda, which stores the
 * measured height in the state (kind 2 the header's, kind 3 the tab row's).
 */
public final class IntSetterLambda implements Function1 {
    private final IndexSetterLambda setter;

    public IntSetterLambda(MutableIntState target, int kind) {
        this.setter = new IndexSetterLambda(target, kind);
    }

    @Override
    public final Object invoke(Object size) {
        return this.setter.invoke(size);
    }
}
