// First-commit branches of app.compose.CallbackAction (a merged function-reference group) that can't compile, kept
// out of the build (listed in left-out.txt), inside the member they belong to. Kind 22 is Compose UI's
// AndroidComposeView content capture (u2.j0_2, f4.h_2, n4.m_2) and the fallback a Compose runtime call (a2.a0_2,
// y.m0_2), library copies under R8 names no file declares. The built class keeps both reduced to a throw.
package app.compose

import android.os.Build
import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

class CallbackAction : FunctionReferenceImpl, () -> Any? {

    override fun invoke(): Any? {
        // Most branches return Unit; kinds 5 and 22 and the fallback return whatever their last
        // call yields.
        return when (kind) {
            22 -> {
                val view = receiver as View
                u2.j0_2.a
                // This call runs only on API level 30 and above; the content capture step below
                // runs whenever the view has a session.
                if (Build.VERSION.SDK_INT >= 30) f4.h_2.e(view)
                view.contentCaptureSession?.let { n4.m_2(it, view) }
            }
            else -> a2.a0_2.v((receiver as y.m0_2).x)
        }
    }
}
