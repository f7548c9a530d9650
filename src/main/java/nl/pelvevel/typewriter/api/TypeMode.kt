/*
 * A serializable two-value mode enum whose companion names Blocking as the default.
 */
package nl.pelvevel.typewriter.api

import kotlinx.serialization.Serializable

@Serializable
enum class TypeMode {
    Blocking,
    Continuous;

    companion object {
        val default = Blocking
    }
}
