package okhttp3.internal.http2

import app.core.ColumnLayout

/**
 * The onboarding card's primary button (Next / Start; the R8 name OnboardingScreen calls it by): on the last step
 * (last is true) it finishes onboarding, otherwise it turns to the next step.
 */
class e_2(private val last: Boolean, private val onFinish: () -> Unit, private val pageState: ColumnLayout) : () -> Unit {
    override fun invoke() {
        if (last) onFinish() else pageState.intValue += 1
    }
}
