/*
 * Lets a class be handed the JavaFX Stage it belongs to.
 */
package nl.pelvevel.typewriter.app

import javafx.stage.Stage

interface StageAware {
    fun setStage(stage: Stage)
}
