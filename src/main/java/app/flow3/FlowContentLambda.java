package app.flow3;

import app.core.Composer;
import app.data.query.TextKt;
import app.library.StringResources;
import com.renvono.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The label of the list-name field in the library's sheets (RecommendationsLambdas slots 1, 3 and 5: kinds 10 to 12,
 * the share sheet, the custom-list sheet and the import preview).
 */
public final class FlowContentLambda implements Function2 {
    public final int kind;

    public FlowContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TextKt.Text(StringResources.stringResource(R.string.library_batch_list_name, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
