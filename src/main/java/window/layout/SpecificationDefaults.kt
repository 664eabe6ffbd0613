package window.layout

import androidx.window.core.SpecificationComputer

/**
 * One shared default, so every reader of computerMode gets QUIET.
 */
object SpecificationDefaults {
    /**
     * The default [SpecificationComputer.a_2], set to QUIET.
     */
    val computerMode: SpecificationComputer.a_2 = SpecificationComputer.a_2.QUIET
}
