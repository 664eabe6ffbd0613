/*
 * A deferred action that applies the stored drawable to its owner through Presenter.setDrawable.
 */
package ixrerex.core

import android.graphics.drawable.Drawable

internal class SetDrawableAction(
    private val owner: Presenter,
    private val drawable: Drawable
) : () -> Unit {
    override fun invoke() = Presenter.setDrawable(owner, drawable)
}
