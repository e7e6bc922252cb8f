package app

import android.content.Context
import app.library.AppContainer
import app.library.NewChapterUpdate

/** The check's updates (their chapters already stored by the load) handed on as the one "new chapters" notification (16.1). */
fun recordChapterUpdates(context: Context, container: AppContainer, updates: List<NewChapterUpdate>) =
    AppHelpers.postNewChapterNotification(context, container, updates)
