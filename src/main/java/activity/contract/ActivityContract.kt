package activity.contract

import android.content.Context
import android.content.Intent

/**
 * 启动 Activity 并解析其返回结果的约定，用法与 ActivityResultContract 类似。
 *
 * @param I 启动 Activity 所需的输入类型。
 * @param O Activity 的返回类型。
 */
abstract class ActivityContract<I, O> {

    /**
     * 创建用于启动 Activity 的 [Intent]。
     *
     * @param context 由 [Context] 启动 Activity。
     * @param input 启动 Activity 的输入参数。
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * 将启动返回代码转换为所需输出，与Activity的解析方式相同 [Activity.onActivityResult].
     *
     * @see Activity.onActivityResult
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * 一个可选的方法，如果Activity不需要执行，则允许跳过Activity。
     *
     * 例如，如果Activity应该只在某些情况下启动，但其他情况下返回结果或使用上次保存的结果。
     *
     * @param context 由 [Context].启动Activity
     * @param input 启动 Activity 的输入参数。
     *
     * @return 一个 SynchronousResult 对象，该对象为 `null`，如果有必要启动 Activity，
     *         否则，一个 SynchronousResult 对象，该对象的值为结果。
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    // 包装可能为 null 的 O，以便区分“结果为 null”和“需要启动 Activity”。
    /**
     * [getSynchronousResult] 返回的结果包装器。
     */
    class SynchronousResult<T>(val value: T)
}
