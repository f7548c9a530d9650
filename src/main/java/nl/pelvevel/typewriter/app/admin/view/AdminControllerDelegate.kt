package nl.pelvevel.typewriter.app.admin.view

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import nl.pelvevel.typewriter.app.admin.controller.AdminController
import tornadofx.Component
import tornadofx.Scope
import tornadofx.find

/**
 * Convenient delegate for getting the [AdminController]
 *
 * @property overrideScope  [Scope] The scope used to find the controller
 * @property params Map<Any, Any>? The parameters to pass to the new controller if necessary
 */
internal class AdminControllerDelegate(
    private val overrideScope: Scope,
    private val params: Map<Any, Any>? = null
) : ReadOnlyProperty<Component, AdminController> {
    /**
     * TornadoFX keeps one controller per scope, so params only matter when this call creates it;
     * later accesses return the existing instance.
     */
    override fun getValue(thisRef: Component, property: KProperty<*>): AdminController =
        find(overrideScope, params)
}
