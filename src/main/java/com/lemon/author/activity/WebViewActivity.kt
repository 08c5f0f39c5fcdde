/*
 * Shows a single web page in a WebView under a title bar whose back view closes the screen. The
 * companion functions build or start the launching Intent with the URL and title as extras, and
 * the lazy properties read those extras back, falling back to empty strings. onCreate sets the
 * initial title, enables JavaScript and storage, blocks mixed content, swaps in each title the
 * page reports and then loads the URL. onDestroy destroys the WebView.
 */
package com.lemon.author.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.lemon.author.databinding.ActivityWebviewBinding

class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {

    companion object {
        const val URL_KEY = "KEY_URL"
        const val TITLE_KEY = "KEY_TITLE"

        /**
         * Passes an empty title, so the bar stays blank until the loaded page reports its own
         * title.
         */
        fun createIntent(context: Context, url: String) = createIntentWithTitle(context, url, "")

        fun start(context: Context, url: String) {
            context.startActivity(createIntent(context, url))
        }

        fun startWithTitle(context: Context, url: String, title: String) {
            context.startActivity(createIntentWithTitle(context, url, title))
        }

        fun createIntentWithTitle(context: Context, url: String, title: String): Intent {
            return Intent(context, WebViewActivity::class.java).putExtra(URL_KEY, url).putExtra(TITLE_KEY, title)
        }
    }

    /**
     * Lazy, so the extra is read from the intent on first use in onCreate. A missing extra becomes
     * an empty string.
     */
    private val title by lazy {
        intent.getStringExtra(TITLE_KEY).orEmpty()
    }

    private val url by lazy {
        intent.getStringExtra(URL_KEY).orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.layoutTitle.setTitle(title)
        binding.layoutTitle.getLeftView().setOnClickListener { finish() }
        binding.wv.settings.apply {
            this.javaScriptEnabled = true
            this.domStorageEnabled = true
            this.databaseEnabled = true
            // An HTTPS page cannot load HTTP subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        binding.wv.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A reported page title replaces the one passed in the intent, and a null title is
                // ignored.
                title?.let { binding.layoutTitle.setTitle(it) }
            }
        }
        binding.wv.loadUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView's resources once the activity is torn down.
        binding.wv.destroy()
    }
}
