/*
 * RecyclerView adapter that shows at most one row reflecting a LoadState, and is marked
 * FullSpanAdapterType. Setting loadState drives everything. It compares the old and new states,
 * sends the matching insert, remove or change notification for position 0, stores the new state,
 * and then calls each listener with the previous and new states. Subclasses only choose the view
 * type and create and bind holders from the current state. The RecyclerView is kept while the
 * adapter is attached to it.
 */
package paging.loadstate

import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.fullspan.FullSpanAdapterType

public abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(),
    FullSpanAdapterType {
    @CallSuper
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    public open fun isLoadingOrError(loadState: LoadState): Boolean =
        loadState is LoadState.Loading || loadState is LoadState.Error


    @CallSuper
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    public open fun getLoadStateViewType(loadState: LoadState): Int = 0

    final override fun getItemViewType(position: Int): Int = getLoadStateViewType(loadState)

    /**
     * Position is ignored because there is at most one row. The payload overload defers to the
     * base method, which calls this one.
     */
    final override fun onBindViewHolder(holder: VH, position: Int) {
        bindLoadStateViewHolder(holder, loadState)
    }

    final override fun onBindViewHolder(
        holder: VH,
        position: Int,
        payloads: MutableList<Any?>,
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createLoadStateViewHolder(parent, loadState)
    }

    public abstract fun bindLoadStateViewHolder(
        holder: VH, loadState: LoadState
    )

    public abstract fun createLoadStateViewHolder(
        parent: ViewGroup, loadState: LoadState
    ): VH

    /**
     * Shows one row while loading or after an error and none otherwise. An override of
     * isLoadingOrError changes this count and the setter's notifications together, so the two stay
     * consistent.
     */
    final override fun getItemCount(): Int = if (isLoadingOrError(loadState)) 1 else 0

    public var loadState: LoadState = LoadState.None
        set(newLoadState) {
            // An equal state does nothing: reassigning an equal NotLoading sends no notification
            // and calls no listener.
            if (field != newLoadState) {
                val previousState = field
                val wasLoadingOrError = isLoadingOrError(previousState)
                val isLoadingOrError = isLoadingOrError(newLoadState)
                // Examples: Loading to NotLoading removes row 0, None to Error inserts it, Loading
                // to Error changes it, and None to NotLoading sends nothing.
                if (wasLoadingOrError && !isLoadingOrError) {
                    notifyItemRemoved(0)
                } else if (isLoadingOrError && !wasLoadingOrError) {
                    notifyItemInserted(0)
                } else if (wasLoadingOrError && isLoadingOrError) {
                    notifyItemChanged(0)
                }

                // The state is stored after notifying, so listeners already read the new value.
                field = newLoadState
                listeners.forEach { listener ->
                    listener(previousState, newLoadState)
                }
            }
        }

    public fun addListener(listener: LoadStateListener) {
        listeners.add(listener)
    }

    /**
     * This compares with the Loading object, so it is true only in that state and never for Error.
     */
    public val isLoading: Boolean
        get() = loadState == LoadState.Loading

    public fun removeListener(listener: LoadStateListener) {
        listeners.remove(listener)
    }

    public var recyclerView: RecyclerView? = null
        private set

    /**
     * Listeners run in the order they were added. Adding one twice calls it twice, and remove
     * drops only its first occurrence.
     */
    private val listeners = ArrayList<LoadStateListener>(0)

    public fun interface LoadStateListener {
        public operator fun invoke(previous: LoadState, loadState: LoadState)
    }
}
