/*
 * Base fragment whose view is the root of a lazily inflated binding of type T. Subclasses set up
 * views in initView, which runs after inflation and before the view is returned.
 */
package com.belrinia.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import binding.inflateBinding
import com.belrinia.base.activity.CCBaseActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class CCBaseFragment<T : ViewBinding> : Fragment() {

    val binding: T by lazy { inflateBinding(layoutInflater) }

    val fragmentScope = MainScope()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = binding.root
        initView()
        return view;
    }

    override fun onDestroy() {
        super.onDestroy()
        fragmentScope.cancel()
    }

    /**
     * View models come from the hosting activity, so fragments of one activity share them. The
     * cast fails unless that activity is a CCBaseActivity.
     */
    fun <T : ViewModel> getViewModel(clazz: Class<T>) = (activity as CCBaseActivity<*>).getViewModel(clazz)

    abstract fun initView()
}
