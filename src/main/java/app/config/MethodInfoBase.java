/*
 * Abstract Parcelable base with no members of its own.
 */
package app.config;

import android.os.Parcelable;

public abstract class MethodInfoBase implements Parcelable {
}
