package theme

/**
 * The colour scheme a mini-app page asks its header to take: dark text on a light background, or
 * light text on a dark one.
 */
enum class ThemeMode {
    /**
     * LIGHT gives dark header text; DARK gives light header text.
     */
    LIGHT,
    DARK,
}
