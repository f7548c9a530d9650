/*
 * Maps each typing standard to its required characters per minute and required accuracy, with
 * Normal as the default.
 */
package nl.pelvevel.typewriter.api

enum class Standards {
    Normal,
    Dyslexia,
    NT2;

    val requiredCharactersPerMinute get() = when (this) {
        Normal -> 120
        Dyslexia -> 108
        NT2 -> 96
    }

    /**
     * Dyslexia and NT2 share 81.
     */
    val requiredAccuracy get() = when (this) {
        Normal -> 90
        Dyslexia -> 81
        NT2 -> 81
    }

    companion object {
        val default: Standards = Normal
    }


}
