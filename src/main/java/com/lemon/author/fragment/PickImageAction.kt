package com.lemon.author.fragment

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PickImageAction(private val fragment: MainFragment, private val uri: Uri) {
    suspend operator fun invoke() {
        // Decoding runs on IO; dismissal runs on Main only after decoding completes.
        withContext(Dispatchers.IO) {
            PickImageDecodeAction(fragment, uri)()
        }
        withContext(Dispatchers.Main) {
            PickImageDismissAction(fragment)()
        }
    }
}
