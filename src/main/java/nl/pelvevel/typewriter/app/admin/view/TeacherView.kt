package nl.pelvevel.typewriter.app.admin.view

import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.frame
import tornadofx.View

class TeacherView : View() {
    init {
        title = Messages["adminpanel"]
    }

    override val root = frame { }
}
