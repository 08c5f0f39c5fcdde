/*
 * Creates a ViewBinding for an owner object without naming the binding class at the call site.
 * bindingClassOf walks the owner's class chain to find the binding type argument, and inflate
 * calls that class's generated static inflate method by reflection. Both public entry points share
 * this path, and the extension form always inflates with no parent.
 */
package binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 由 owner 的泛型父类（如 CCBaseActivity<ActivityMainBinding>、BindingAdapter<Item, ItemFaqBinding>）
 * 找到 ViewBinding 类型参数，再调用它生成的静态 inflate(LayoutInflater, ViewGroup, boolean)
 */
fun <T : ViewBinding> inflateBinding(owner: Any, context: Context, parent: ViewGroup?, attach: Boolean): T =
    inflate(bindingClassOf(owner), LayoutInflater.from(context), parent, attach)

/**
 * Activity、Dialog、Fragment 用：不挂到父布局
 */
fun <T : ViewBinding> Any.inflateBinding(inflater: LayoutInflater): T =
    inflate(bindingClassOf(this), inflater, null, false)

@Suppress("UNCHECKED_CAST")
private fun <T : ViewBinding> inflate(cls: Class<*>, inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): T {
    val method = cls.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    )
    // The generated inflate is static, so the receiver is null; e.g. an owner extending
    // BaseActivity<ActivityAccountDetailBinding> ends in
    // ActivityAccountDetailBinding.inflate(inflater, null, false).
    return method.invoke(null, inflater, parent, attach) as T
}

// 从自身类往上找第一个是 ViewBinding 的泛型实参
private fun bindingClassOf(owner: Any): Class<*> {
    var cls: Class<*>? = owner.javaClass
    while (cls != null) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach {
                // Only plain class arguments match, so a type variable passed up by a generic
                // subclass is skipped and the search moves on to the next superclass.
                if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) {
                    return it
                }
            }
        }
        cls = cls.superclass
    }
    // Reached when no class up to Object binds a ViewBinding argument, e.g. an owner whose class
    // chain never names a concrete binding type.
    throw IllegalArgumentException("No ViewBinding type argument on ${owner.javaClass.name}")
}
