package adapter

import androidx.annotation.LayoutRes
import app.list.ListItem

/**
 * Draws the items of one model class in a [ModelItemAdapter]: the row layout to inflate and how
 * to bind a model to its views.
 */
open class ModelItemBinder<M : ListItem, F : ViewFinder>(
    @LayoutRes val layoutRes: Int,
    val modelClass: Class<M>,
    private val bind: (model: M, finder: F, payloads: List<Any?>) -> Unit
) {

    /**
     * cast throws for an item of another class; the cast to F is unchecked and only fails where
     * bind uses the finder.
     */
    @Suppress("UNCHECKED_CAST")
    fun bindItem(item: ListItem, finder: ViewFinder, payloads: List<Any?>) =
        bind(modelClass.cast(item)!!, finder as F, payloads)
}
