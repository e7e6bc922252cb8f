package app.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import app.flow3.UiComponents

/** The settings pages' button (the UI kit's TextButton) as the decompiled Kotlin calls it: (args..., composer, changed, defaults). */
fun settingsButton(
    text: String, onClick: () -> Unit, modifier: Modifier?, icon: ImageVector?, painter: Painter?, enabled: Boolean, filled: Boolean,
    containerColor: c2.u_2?, contentColor: c2.u_2?, composer: f1.l0_2, changed: Int, defaults: Int,
) = UiComponents.TextButton(text, onClick, modifier, icon, painter, enabled, filled, containerColor, contentColor, composer, changed, defaults)
