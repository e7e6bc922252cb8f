package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.flow3.HintText

/** The notice under the Sources page's header (SourceGridContent): the muted hint line. */
@Composable
fun NoticeBanner(text: String, modifier: Modifier?) = HintText(text, modifier)
