/*
 * Handles image-load results by writing two boolean MutableStates. Variant 0 accepts an
 * AsyncImagePainter Success state and sets primaryState true and secondaryState false. Any other
 * variant accepts an Error state and sets the reverse.
 */
package app.reader2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionToggle implements Function1 {
  public final int variant;
  public final MutableState primaryState;
  public final MutableState secondaryState;

  public SelectionToggle(MutableState mutableState, MutableState mutableState2, int i) {
    this.variant = i;
    this.primaryState = mutableState;
    this.secondaryState = mutableState2;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.variant) {
      case 0:
        ((coil3.compose.AsyncImagePainter.State.Success) obj).getClass();
        Boolean bool = Boolean.TRUE;
        MutableState mutableState = this.primaryState;
        // primaryState is written before secondaryState. If both fields hold the same
        // MutableState, it ends with the second value.
        mutableState.setValue(bool);
        Boolean bool2 = Boolean.FALSE;
        this.secondaryState.setValue(bool2);
        return Unit.INSTANCE;
      default:
        ((coil3.compose.AsyncImagePainter.State.Error) obj).getClass();
        Boolean bool3 = Boolean.FALSE;
        MutableState mutableState2 = this.primaryState;
        mutableState2.setValue(bool3);
        Boolean bool4 = Boolean.TRUE;
        this.secondaryState.setValue(bool4);
        return Unit.INSTANCE;
    }
  }
}
