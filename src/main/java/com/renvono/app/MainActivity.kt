/*
 * onCreate sets the Compose content from a LambdaDispatcher bound to this activity, then passes
 * the launch intent's data, possibly null, to handleAuthRedirect. onNewIntent does the same for
 * each later intent. The view model is built by ReaderViewModelFactory over the application's
 * container.
 */
package com.renvono.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import app.core.Composer
import app.library.MainViewModel
import app.library.ReaderViewModelFactory
import app.tasks.LambdaDispatcher

/**
 * The single activity: the launcher and the notification open it; it composes the main screen
 * (LambdaDispatcher kind 1) from its view model.
 */
class MainActivity : ComponentActivity() {
    /**
     * Created on the first read of value and kept across configuration changes.
     */
    val viewModel: Lazy<MainViewModel> = viewModels {
        ReaderViewModelFactory((application as RenvonoApplication).container, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LambdaDispatcher(1, this)
        setContent { content.invoke(Composer.wrap(currentComposer), 0) }
        viewModel.value.handleAuthRedirect(intent?.data)
    }

    /** AniList's sign-in hands its token back here (renvono://auth/anilist). */
    override fun onNewIntent(intent: Intent) {
        // getIntent() still returns the first intent here, so the data is read from the parameter.
        super.onNewIntent(intent)
        viewModel.value.handleAuthRedirect(intent.data)
    }
}
