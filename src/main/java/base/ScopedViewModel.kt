/*
 * Gives subclasses and callers the view model's own coroutine scope through one open base class.
 */
package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * scope() 即 viewModelScope：ViewModel 清除时取消其中的协程
 */
open class ScopedViewModel : ViewModel() {

    fun scope(): CoroutineScope = viewModelScope
}
