/*
 * Forwards each accepted value to a replaceable delegate, throwing NullPointerException when no
 * delegate is currently set.
 */
package app.consumer

import androidx.core.util.Consumer

open class DelegatingConsumer<T> : Consumer<T> {
  private var delegate: Consumer<T>? = null

  fun setDelegate(listener: Consumer<T>?) {
    delegate = listener
  }

  override fun accept(t: T) {
    delegate?.accept(t) ?: throw NullPointerException("Listener is not set.")
  }
}
