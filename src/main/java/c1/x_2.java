/*
 * Reports the opposite of the stored flag. An x_2 built with checked true calls onChange(false)
 * when invoked, then returns Unit and drops whatever onChange returned.
 */
package c1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A merged click lambda; kind 3, its one use, reports the switched state: onChange(!checked). */
public final class x_2 implements Function0 {
    public final Function1 onChange;
    public final boolean checked;
    public final int kind;

    public x_2(Function1 onChange, boolean checked, int kind) {
        this.onChange = onChange;
        this.checked = checked;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onChange.invoke(!checked);
        return Unit.INSTANCE;
    }
}
