/*
 * Static wrappers, each one call into Android framework APIs for edge effects, job scheduling,
 * window blur, view translation, text shaping, rounded corners, surrounding text and scroll
 * capture. The methods hold no state and make no SDK level check of their own.
 */
package app.ui;

import android.app.job.JobInfo;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.view.RoundedCorner;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.autofill.AutofillId;
import android.view.inputmethod.SurroundingText;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;
import android.widget.EdgeEffect;

import android.view.View;

public abstract class ApiCompat {
    public static void placeholder() {
    }

    public static void placeholderTwo() {
    }

    /**
     * Pulls the edge effect by the given distance and drops the consumed distance that
     * onPullDistance returns.
     */
    public static void pullEdgeEffect(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPullDistance(deltaDistance, displacement);
    }

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void setBlurBehindRadius(WindowManager.LayoutParams params) {
        // The radius is fixed at 50, the same value EdgeToEdgeDialog sets on its window.
        params.setBlurBehindRadius(50);
    }

    public static ViewTranslationRequest.Builder newViewTranslationRequestBuilder(AutofillId id, long virtualChildId) {
        return new ViewTranslationRequest.Builder(id, virtualChildId);
    }

    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        // Stores the value under the "android:text" key, the same key getTextValue reads back from
        // a response.
        builder.setValue("android:text", value);
    }

    public static TranslationResponseValue getTextValue(ViewTranslationResponse response) {
        return response.getValue("android:text");
    }

    public static Font getFirstFont(PositionedGlyphs glyphs) {
        // Reads the font of the glyph at index 0, for example the single space shaped by
        // shapeSpace.
        return glyphs.getFont(0);
    }

    public static RoundedCorner getTopLeftRoundedCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static RoundedCorner getTopRightRoundedCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static SurroundingText newSurroundingText(int selectionStart, int selectionEnd, int offset, CharSequence text) {
        // The parameters come in a different order from the SurroundingText constructor, which
        // takes the text first.
        return new SurroundingText(text, selectionStart, selectionEnd, offset);
    }

    public static ScrollCaptureTarget newScrollCaptureTarget(View view, Rect rect, Point point, ScrollCaptureCallback callback) {
        return new ScrollCaptureTarget(view, rect, point, callback);
    }

    public static PositionedGlyphs shapeSpace(Paint paint) {
        // Shapes one space: text range 0..1 with the same context range, placed at x 0 and y 0 in
        // left-to-right direction.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
    }
}
