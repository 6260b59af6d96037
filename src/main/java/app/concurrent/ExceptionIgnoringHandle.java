/*
 * A job node attached to a parent job that declines every child cancellation by returning false
 * from childCancelled.
 */
package app.concurrent;

public final class ExceptionIgnoringHandle extends JobNode {

    @Override
    public final boolean childCancelled(Throwable cause) {
        return false;
    }

    public ExceptionIgnoringHandle(ParentJob job) {
        super(job);
    }
}
