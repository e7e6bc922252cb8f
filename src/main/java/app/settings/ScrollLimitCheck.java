package app.settings;

import kotlin.jvm.functions.Function0;

public final class ScrollLimitCheck implements Function0 {
    public final ReaderStateContent state;

    public final int mode;

    public ScrollLimitCheck(ReaderStateContent state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    // Mode 0 checks that the offset is below its maximum, any other mode that it is above zero.
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    ReaderStateContent readerState = this.state;
                    // Equal values count as reaching the limit. With maxOffset 0 and offset 0,
                    // both modes return false.
                    return readerState.offset.h() < readerState.maxOffset.h();
                }
            default:
                return this.state.offset.h() > 0.0F;
        }
    }
}
