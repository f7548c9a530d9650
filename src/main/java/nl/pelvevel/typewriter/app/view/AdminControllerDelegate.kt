/*
 * Provides an AdminController through Kotlin property delegation. Each read of a delegated
 * property looks it up with the scope and params given here.
 */
package nl.pelvevel.typewriter.app.view

import nl.pelvevel.typewriter.app.admin.controller.AdminController
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import tornadofx.Component
import tornadofx.Scope
import tornadofx.find

class AdminControllerDelegate(private val overrideScope: Scope, private val params: Map<*, Any?>?) : ReadOnlyProperty<Component, Component> {

    /**
     * The result is typed Component, so callers must cast it before using any AdminController
     * members.
     */
    override fun getValue(thisRef: Component, property: KProperty<*>): Component = find<AdminController>(overrideScope, params)

}
