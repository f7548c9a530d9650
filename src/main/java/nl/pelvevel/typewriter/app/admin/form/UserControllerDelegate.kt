/*
 * Read-only property delegate that gets a UserController from TornadoFX find, always using the
 * scope and params given at construction.
 */
package nl.pelvevel.typewriter.app.admin.form

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import nl.pelvevel.typewriter.app.controller.UserController
import tornadofx.Component
import tornadofx.Scope
import tornadofx.find

class UserControllerDelegate(private val overrideScope: Scope, private val params: Map<*, *>) :
    ReadOnlyProperty<Component, UserController> {
    /**
     * The owning component and property are ignored, and find is called on every read.
     */
    override fun getValue(thisRef: Component, property: KProperty<*>) = find(UserController::class, overrideScope, params)
}
