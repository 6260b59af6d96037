/*
 * Unchecked Error carrying a message, a cause or both, passed straight to Error's constructors.
 */
package app.errors;

public final class AppError extends Error {

  public AppError(String message) {
    super(message);
  }

  public AppError(String message, Throwable throwable) {
    super(message, throwable);
  }

  public AppError(Throwable throwable) {
    super(throwable);
  }
}
