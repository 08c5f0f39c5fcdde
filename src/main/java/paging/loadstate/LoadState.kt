/*
 * Models the load status of a paged list: Loading, Error carrying a Throwable, NotLoading
 * recording whether the end of pagination was reached, and None, which is LoadStateAdapter's
 * starting state. Every case except NotLoading fixes endOfPaginationReached to false. Equality is
 * by value: states of the same case are equal when their flag matches and, for Error, their error
 * matches too. This lets the adapter's setter skip equal reassignments.
 */
package paging.loadstate

public sealed class LoadState(
    public val endOfPaginationReached: Boolean
) {
    /**
     * Throwable keeps identity equality, so two Errors compare equal only when they hold the same
     * throwable instance.
     */
    public class Error(val error: Throwable) : LoadState(endOfPaginationReached = false) {
        override fun equals(other: Any?): Boolean =
            other is Error &&
                endOfPaginationReached == other.endOfPaginationReached &&
                error == other.error

        override fun hashCode(): Int =
            endOfPaginationReached.hashCode() + error.hashCode()

        override fun toString(): String =
            "Error(endOfPaginationReached=$endOfPaginationReached, error=$error)"
    }

    public object Loading : LoadState(endOfPaginationReached = false) {
        override fun equals(other: Any?): Boolean =
            other is Loading && endOfPaginationReached == other.endOfPaginationReached

        override fun hashCode(): Int = endOfPaginationReached.hashCode()

        override fun toString(): String =
            "Loading(endOfPaginationReached=$endOfPaginationReached)"
    }

    public class NotLoading(endOfPaginationReached: Boolean) :
        LoadState(endOfPaginationReached = endOfPaginationReached) {

        override fun equals(other: Any?): Boolean =
            other is NotLoading && endOfPaginationReached == other.endOfPaginationReached

        override fun hashCode(): Int = endOfPaginationReached.hashCode()

        override fun toString(): String =
            "NotLoading(endOfPaginationReached=$endOfPaginationReached)"

        public companion object {
            /**
             * These are shared instances for both flag values. Because equality goes by the flag,
             * NotLoading(true) == complete also holds.
             */
            public val complete: NotLoading =
                NotLoading(endOfPaginationReached = true)

            public val incomplete: NotLoading =
                NotLoading(endOfPaginationReached = false)
        }
    }

    /**
     * None is neither loading nor error, so LoadStateAdapter shows no row for it.
     */
    public object None : LoadState(endOfPaginationReached = false) {
        override fun equals(other: Any?): Boolean =
            other is None && endOfPaginationReached == other.endOfPaginationReached

        override fun hashCode(): Int = endOfPaginationReached.hashCode()

        override fun toString(): String =
            "None(endOfPaginationReached=$endOfPaginationReached)"
    }
}
