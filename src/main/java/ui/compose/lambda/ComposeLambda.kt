/*
 * Holds one mutable Boolean, read and written by whoever runs the commands.
 */
package ui.compose.lambda

/** The scope DialogActionHandler kind 7 runs the compose changes in; [flag] is set while they run. */
interface ComposeLambda {
    var flag: Boolean
}
