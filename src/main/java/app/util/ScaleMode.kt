/*
 * Strategies for setting the scale of BigDecimal values, with settings kept in the mutable
 * roundingMode and scale fields. Because the cases are data objects, every user of a case shares
 * those settings.
 */
package app.util

import java.math.BigDecimal
import java.math.RoundingMode

sealed class ScaleMode {
  abstract fun applyScale(value: BigDecimal): BigDecimal

  var roundingMode: RoundingMode = RoundingMode.HALF_EVEN

  private var currentScale: Int = 0

  open fun getScale(): Int = currentScale

  fun setScale(value: Int) {
    currentScale = value
  }

  data object IntegerOrTwoDecimals : ScaleMode() {
    override fun applyScale(value: BigDecimal): BigDecimal {
      // Whole values keep scale 0 and others get two decimals: 500 stays 500, 5.5 becomes 5.50,
      // and 1.005 becomes 1.00 under HALF_EVEN.
      return if (value.stripTrailingZeros().scale() <= 0) {
        setScale(0)
        value.setScale(0)
      } else {
        setScale(2)
        value.setScale(2, roundingMode)
      }
    }
  }

  data object TwoDecimals : ScaleMode() {
    private val scale: Int = 2

    override fun applyScale(value: BigDecimal): BigDecimal {
      return value.setScale(scale, roundingMode)
    }

    override fun getScale(): Int {
      return scale
    }
  }
}
