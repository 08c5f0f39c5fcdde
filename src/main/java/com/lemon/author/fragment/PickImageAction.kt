package com.lemon.author.fragment

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PickImageAction(private val fragment: MainFragment, private val uri: Uri) {
    suspend operator fun invoke() {
        // Runs on Main, since handling the result shows dialogs (the decoding itself switches to
        // IO); dismissal runs only after handling completes.
        withContext(Dispatchers.Main) {
            PickImageDecodeAction(fragment, uri)()
        }
        withContext(Dispatchers.Main) {
            PickImageDismissAction(fragment)()
        }
    }
}
