/*
 * Pairs a button label with the UIComponent class it opens, plus predicates on the possibly null
 * current user that decide whether it is enabled and shown.
 */
package nl.pelvevel.typewriter.app.fragment

import nl.pelvevel.typewriter.api.Role
import nl.pelvevel.typewriter.api.User
import tornadofx.UIComponent
import kotlin.reflect.KClass

data class MenuButtonDefinition<T : UIComponent>(val text: String, val target: KClass<T>) {
    var enabled: (User?) -> Boolean = { true }
    var visible: (User?) -> Boolean = { true }

    constructor(text: String, target: KClass<T>, requiredRole: Role, f: (MenuButtonDefinition<T>) -> Unit = { }) : this(text, target) {
        // A null user is never enabled; f runs afterwards, so it can still replace enabled or
        // visible.
        this.enabled = { user -> user != null && user.principal.role >= requiredRole }
        f(this)
    }
}
