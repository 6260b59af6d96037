/*
 * Binds a layout whose root is a single image view, so the binding holds only that view and looks
 * up no children.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

public final class LayoutImageViewBinding implements ViewBinding {
    public final AppCompatImageView rootView;

    public LayoutImageViewBinding(AppCompatImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutImageViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Attach is false here so the returned view is the image view itself; addView then
        // attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            Intrinsics.throwJavaNpe("rootView");
            return null;
        }

        // The layout root must be an AppCompatImageView, or this cast throws ClassCastException.
        return new LayoutImageViewBinding((AppCompatImageView) root);
    }
}
