/*
 * Base activity that inflates a view binding of type T as its content, owns a coroutine scope for
 * its lifetime, and supplies view models scoped to itself.
 */
package com.belrinia.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import binding.inflateBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class CCBaseActivity<T : ViewBinding> : AppCompatActivity() {

    val binding: T by lazy { inflateBinding(layoutInflater) }

    val activityScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops every coroutine launched in activityScope once the activity is
        // destroyed.
        activityScope.cancel()
    }

    open fun <T : ViewModel> getViewModel(clazz: Class<T>): T = ViewModelProvider(this)[clazz]
}
