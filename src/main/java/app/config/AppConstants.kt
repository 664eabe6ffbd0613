/*
 * Holds a scale value readable anywhere but settable only inside this object, plus two private
 * heights.
 */
package app.config

object AppConstants {
    @JvmStatic
    var scale: Double = 9.0
        get() {
            return field
        }
        private set
    private var maxHeight: Double = 290.0
        get
        private set
    private var minHeight: Double = 290.0
        get
        private set
}
