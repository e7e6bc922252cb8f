/*
 * Holds the arguments for one BackupFormatter.SourceItem call and replays them each time it is
 * invoked with a composer, so a source entry can be passed around as a two-argument function.
 */
package app.onboarding;

import app.anilist.SourceDescriptor;
import app.extensions.ExtensionIndexEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SourceItemLambda implements Function2 {

    public final SourceDescriptor source;

    public final boolean isEnabled;

    public final ExtensionIndexEntry sourceInfo;

    public final String title;

    public final boolean isNsfw;

    public final Function1 onSourceClick;

    public final Function1 onToggle;

    public final Function1 onConfigure;

    /**
     * The changed argument is not stored; invoke computes f1.i_2.t(1) on each call instead.
     */
    public SourceItemLambda(SourceDescriptor source, boolean isEnabled, ExtensionIndexEntry sourceInfo, String title, boolean isNsfw, Function1 onSourceClick, Function1 onToggle, Function1 onConfigure, int changed) {
        this.source = source;
        this.isEnabled = isEnabled;
        this.sourceInfo = sourceInfo;
        this.title = title;
        this.isNsfw = isNsfw;
        this.onSourceClick = onSourceClick;
        this.onToggle = onToggle;
        this.onConfigure = onConfigure;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke expects a composer first and an Integer second; the Integer is only cast, so null
        // or another type throws before SourceItem runs.
        f1.l0_2 composer = (f1.l0_2) obj;
        ((Integer) obj2).getClass();
        int i = f1.i_2.t(1);
        BackupFormatter.SourceItem(this.source, this.isEnabled, this.sourceInfo, this.title, this.isNsfw, this.onSourceClick, this.onToggle, this.onConfigure, composer, i);
        return Unit.INSTANCE;
    }
}
