package app.core;

import app.rank.RankItem;
import app.rank.RankResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResultMapper implements Function2 {
    public final int mode;
    public final Function1 action;

    public ResultMapper(int mode, Function1 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Mode 0 passes first to the action, ignores second and returns Unit. Any other mode maps
        // a RankItem through the action; a null second fails on unboxing.
        switch (this.mode) {
            case 0:
                Unit unit = (Unit) second;
                this.action.invoke(first);
                return Unit.INSTANCE;
            default:
                RankItem item = (RankItem) first;
                ((Integer) second).intValue();
                return (RankResult) this.action.invoke(item);
        }
    }
}
