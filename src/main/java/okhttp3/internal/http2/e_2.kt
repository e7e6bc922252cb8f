/*
 * One click-action class serving two uses, picked by constructor. The step form either calls
 * onFinish or adds one to the page counter. The list form reports a row's toggled membership. The
 * list constructor stores checked in last, so last means different things in each form, and invoke
 * tells the forms apart by whether onToggle is set.
 */
package okhttp3.internal.http2

import app.core.ColumnLayout

/**
 * An R8-merged group of click actions under the name its callers use; the constructor picks the action. The onboarding
 * card's primary button (Next / Start; OnboardingScreen): on the last step (last is true) it finishes onboarding,
 * otherwise it turns to the next step. A custom-list row of the details page's list editor (data.query.ContentLambda
 * kind 4): a tap hands the list's name and its new membership (the opposite of checked) to onToggle.
 */
class e_2 private constructor(
    private val last: Boolean, private val onFinish: (() -> Unit)?, private val pageState: ColumnLayout?,
    private val listName: String?, private val onToggle: Function2<Any?, Any?, Any?>?,
) : () -> Unit {
    constructor(last: Boolean, onFinish: () -> Unit, pageState: ColumnLayout) : this(last, onFinish, pageState, null, null)

    @Suppress("UNCHECKED_CAST")
    constructor(listName: String, onToggle: Function2<*, *, *>, checked: Boolean) :
        this(checked, null, null, listName, onToggle as Function2<Any?, Any?, Any?>)

    override fun invoke() {
        // A checked row, with last true, reports false, and an unchecked row reports true.
        if (onToggle != null) onToggle.invoke(listName, !last)
        else if (last) onFinish!!() else pageState!!.intValue += 1
    }
}
