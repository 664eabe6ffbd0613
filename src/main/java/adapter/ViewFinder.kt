package adapter

import android.view.View
import androidx.annotation.IdRes

/**
 * Finds the views of one list row for a [ModelItemBinder].
 */
interface ViewFinder {

    fun <T : View> find(@IdRes id: Int): T

    /**
     * T is inferred from the type action takes.
     */
    fun <T : View> findAndApply(@IdRes id: Int, action: (T) -> Unit) = action(find(id))
}
