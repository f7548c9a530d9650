/*
 * Builds the dark top bar shown above the screen passed in as origin. The left side holds an icon
 * for the current user's standards setting, the center holds one link per menu definition, and the
 * right side holds a logout or back link. Visibility and enabled state are bindings on
 * userController.currentUser, so the bar updates when the user changes without being rebuilt.
 * Origin is read once, at construction: it picks the highlighted link, the right link's label and
 * action, and the view that navigation replaces.
 */
package nl.pelvevel.typewriter.app.fragment

import javafx.geometry.Pos
import javafx.scene.layout.Background
import javafx.scene.layout.BackgroundFill
import javafx.scene.layout.BorderPane
import javafx.scene.paint.Color
import nl.pelvevel.typewriter.api.Role
import nl.pelvevel.typewriter.api.Standards
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.admin.view.TeacherView
import nl.pelvevel.typewriter.app.controller.UserController
import nl.pelvevel.typewriter.app.image
import nl.pelvevel.typewriter.app.view.HomeView
import tornadofx.*

class MenuBarFragment(origin: UIComponent) : Fragment() {

    companion object
    {
        // Shared by every bar through the companion object. The root loops over it once at
        // construction, so reassigning it only affects bars built afterwards.
        var menuButtonDefinitions = listOf(
            MenuButtonDefinition(Messages.get("home"), HomeView::class),
            // Admin panel is only shown to users allowed to open it
            MenuButtonDefinition(Messages.get("adminpanel"), TeacherView::class, Role.Teacher) {
                it.visible = it.enabled
            }
        )
    }

    val userController: UserController by inject()

    override val root: BorderPane = borderpane {
        style {
            backgroundColor = multi(Color.web("#484848"))
        }

        left {
            hbox {
                style {
                    alignment = Pos.CENTER_LEFT
                }
                imageview(image("running.png", 40.0)) {
                    style {
                        alignment = Pos.CENTER
                    }
                    // Each of the three icons is bound to one standards value, so at most one
                    // shows. A null user or null settings compares unequal to all three, and then
                    // no icon is visible.
                    visibleWhen(userController.currentUser.booleanBinding
                    {
                        it?.settings?.standards == Standards.Normal
                    })
                }
                imageview(image("dyslexia.png", 40.0)) {
                    style {
                        alignment = Pos.CENTER
                    }
                    visibleWhen(userController.currentUser.booleanBinding
                    {
                        it?.settings?.standards == Standards.Dyslexia
                    })
                }
                imageview(image("nt2.png", 40.0)) {
                    style {
                        alignment = Pos.CENTER
                    }
                    visibleWhen(userController.currentUser.booleanBinding
                    {
                        it?.settings?.standards == Standards.NT2
                    })
                }
            }
        }


        center {
            hbox {
                style {
                    alignment = Pos.CENTER
                }

                for (def in menuButtonDefinitions) {
                    hyperlink(def.text) {
                        isFocusTraversable = false
                        // The highlight is set once rather than bound, and it needs an exact class
                        // match: a subclass of the target would not be highlighted.
                        if (origin::class == def.target) background = Background(BackgroundFill(Color.web("#0096FB"), null, null))
                        style {
                            alignment = Pos.CENTER
                            padding = box(5.px)
                            textFill = Color.WHITE
                            underline = false
                        }
                        action { origin.replaceWith(def.target) }
                        enableWhen(userController.currentUser.booleanBinding { def.enabled(it) })
                        visibleWhen(userController.currentUser.booleanBinding { def.visible(it) })
                        // Hidden links also drop out of layout, so they take no space and the
                        // remaining links stay centered.
                        managedWhen(visibleProperty())
                    }
                }
            }
        }

        right {
            // The label is chosen once from the origin type, and the action below repeats the same
            // HomeView check, so the two must stay in sync.
            val text = if (origin is HomeView) Messages.get("logout") else Messages.get("back")

            hyperlink(text, imageview(image("stop.png", 40.0))) {
                isFocusTraversable = false
                style {
                    alignment = Pos.CENTER
                    textFill = Color.WHITE
                    underline = false
                    prefWidth = 120.px
                }
                // The whole exit link is hidden until a user is authenticated.
                visibleWhen(userController.authenticated)
                action {
                    if (origin is HomeView)
                        userController.logout()
                    else
                        origin.replaceWith(HomeView::class)
                }
            }
        }
    }
}
