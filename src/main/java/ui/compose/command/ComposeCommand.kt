/*
 * A single-method command; execute receives the scope each change runs in.
 */
package ui.compose.command

import ui.compose.lambda.ComposeLambda

/** A recorded compose change as DialogActionHandler kind 7 runs it (compose-runtime keeps its own internal). */
interface ComposeCommand {
    fun execute(scope: ComposeLambda)
}
