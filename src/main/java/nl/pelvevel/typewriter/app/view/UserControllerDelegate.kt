/*
 * Provides a UserController through Kotlin property delegation. Each read of a delegated property
 * looks it up with the stored scope and params.
 */
package nl.pelvevel.typewriter.app.view

import nl.pelvevel.typewriter.app.controller.UserController
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import tornadofx.Component
import tornadofx.Scope
import tornadofx.find

class UserControllerDelegate(private val overrideScope: Scope, private val params: Map<*, Any?>?) : ReadOnlyProperty<Component, Component> {

    /**
     * The return type is Component, so a cast is needed to reach UserController members.
     */
    override fun getValue(thisRef: Component, property: KProperty<*>): Component = find<UserController>(overrideScope, params)

}
