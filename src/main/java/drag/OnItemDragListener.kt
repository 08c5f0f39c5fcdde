/*
 * Reports each move of a dragged item between positions, then its final position.
 */
package drag

interface OnItemDragListener {
    fun onItemMoved(fromPosition: Int, toPosition: Int)
    fun onItemDragEnd(position: Int)
}
