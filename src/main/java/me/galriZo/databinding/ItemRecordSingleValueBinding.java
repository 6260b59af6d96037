/*
 * Binds a card layout that shows a title, a content text and two image controls, giving typed
 * access to each. The one-argument inflate delegates with no parent and no attach. The
 * three-argument inflate builds the view tree, adds it to the parent when asked, then looks up
 * each required child by id in a fixed order. If a child is missing, its resource name is looked
 * up and a NullPointerException naming it is thrown; otherwise every found view goes to the
 * constructor.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

public final class ItemRecordSingleValueBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final AppCompatTextView content;

    public final AppCompatImageView copyContent;

    public final AppCompatImageView expandContent;

    public final AppCompatTextView title;

    public ItemRecordSingleValueBinding(MaterialCardView rootView, AppCompatTextView content,
                                        AppCompatImageView copyContent, AppCompatImageView expandContent,
                                        AppCompatTextView title) {
        this.rootView = rootView;
        this.content = content;
        this.copyContent = copyContent;
        this.expandContent = expandContent;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemRecordSingleValueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecordSingleValueBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflating with attach set to false makes the call return the layout root rather than the
        // parent, even when attaching. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.item_record_single_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Holds the id of the view being looked up, so the error path after the block can name
        // whichever one was missing.
        int id;
        missingId: {
            id = R.id.content;
            AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.copy_content;
            AppCompatImageView copyContent = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (copyContent == null) {
                break missingId;
            }

            id = R.id.expand_content;
            AppCompatImageView expandContent = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (expandContent == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            // The layout root must be a MaterialCardView, or this cast throws ClassCastException.
            return new ItemRecordSingleValueBinding((MaterialCardView) root, content, copyContent,
                    expandContent, title);
        }
        String missingId = root.getResources().getResourceName(id);
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
        // Never reached, since the call above always throws; Java still requires a return here.
        return null;
    }
}
