/*
 * A deferred action that passes the stored integer to Presenter.setInt for its owner.
 */
package ixrerex.core

internal class SetIntAction(
    private val owner: Presenter,
    private val value: Int
) : () -> Unit {
    override fun invoke() = Presenter.setInt(owner, value)
}
