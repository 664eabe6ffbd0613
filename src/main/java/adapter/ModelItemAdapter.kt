package adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.list.ListItem

/**
 * A list of items of several model classes, each drawn by the [ModelItemBinder] registered for its
 * class. Binders are registered first, then [initialize] makes the view types from them.
 */
open class ModelItemAdapter : ListAdapter<ListItem, ModelItemAdapter.ItemViewHolder>(SameItem) {

    /**
     * A binder's index in this list is its view type.
     */
    private val binders = arrayListOf<ModelItemBinder<*, *>>()
    private var viewTypes = emptyMap<Class<*>, Int>()

    fun registerBinder(binder: ModelItemBinder<*, *>) {
        binders.add(binder)
    }

    /**
     * Must run after the last registerBinder; a binder added later gets no view type. Two binders
     * for one class leave the later index.
     */
    fun initialize() {
        viewTypes = binders.withIndex().associate { (viewType, binder) -> binder.modelClass to viewType }
    }

    /**
     * The item's exact class is looked up, so a subclass finds no binder and getValue throws.
     */
    override fun getItemViewType(position: Int): Int = viewTypes.getValue(getItem(position).javaClass)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(binders[viewType].layoutRes, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        onBindViewHolder(holder, position, emptyList())

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: List<Any?>) {
        binders[holder.itemViewType].bindItem(getItem(position), holder, payloads)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ViewFinder {

        private val views = SparseArray<View>()

        /**
         * Each id is looked up once per holder and then cached; an id missing from the row throws.
         */
        override fun <T : View> find(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return (views[id] ?: itemView.findViewById<View>(id)!!.also { views.put(id, it) }) as T
        }
    }

    private object SameItem : DiffUtil.ItemCallback<ListItem>() {
        /**
         * Identity and contents are both plain equality, so an edited item is removed and inserted
         * rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem
    }
}
