package app.inappmessage

import android.graphics.Bitmap

/**
 * Simple data holder for in-app message content
 */
interface InAppMessageHolder {
  /**
   * Every field here is nullable, so callers must handle a missing title, message or image.
   */
  fun getTitle(): String?
  fun getMessage(): String?
  fun getImage(): Bitmap?
  fun setTitle(title: String?)
  fun setImage(bitmap: Bitmap?)
  fun setVisible(visible: Boolean)
}
