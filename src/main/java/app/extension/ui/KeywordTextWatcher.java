/*
 * Validates, as the user types, a regular expression and a sample text entered in a keyword input
 * layout, and shows errors on the two input layouts. Type 0 is attached to the sample field and
 * any other type to the pattern field. Both branches compile the pattern, search the trimmed
 * sample with find, and then set or clear a no-match error on the sample layout. Any exception,
 * such as from an invalid pattern, is captured as a Kotlin Result failure and turned into an
 * illegal-format error on the pattern layout.
 */
package app.extension.ui;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import me.galriZo.databinding.LayoutInputKeywordBinding;
import me.galriZo.feature.extension.ui.ClipboardFragment;
import me.galrizo.lite.R;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class KeywordTextWatcher implements TextWatcher {
    public final int type;
    public final ClipboardFragment fragment;
    /**
     * Gives both branches access to the pattern field, the sample field and their layouts.
     */
    public final LayoutInputKeywordBinding binding;

    public KeywordTextWatcher(ClipboardFragment clipboardFragment, LayoutInputKeywordBinding layoutInputKeywordBinding, int type) {
        this.type = type;
        this.fragment = clipboardFragment;
        this.binding = layoutInputKeywordBinding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Stays Unit unless the try block throws; the Failure checks below tell the two outcomes
        // apart.
        Object result = Unit.INSTANCE;
        Fragment fragment = this.fragment;
        LayoutInputKeywordBinding layoutInputKeywordBinding = this.binding;
        switch (this.type) {
            case 0: {
                // The edited text is the subject, the pattern comes from the pattern field.
                TextInputLayout keywordInput = layoutInputKeywordBinding.keywordInput;
                TextInputLayout testInput = layoutInputKeywordBinding.testInput;
                try {
                    // A blank sample counts as not matching, so no pattern is compiled, the result
                    // stays Unit and the pattern layout's format error is cleared.
                    if (StringsKt.trim((CharSequence) String.valueOf(editable)).toString().length() > 0) {
                        String input = StringsKt.trim((CharSequence) String.valueOf(editable)).toString();
                        // The pattern is trimmed here but not in the default branch. find accepts
                        // a match anywhere, so pattern ab against sample xaby succeeds and clears
                        // the sample error.
                        if (Pattern.compile(StringsKt.trim((CharSequence) String.valueOf(layoutInputKeywordBinding.keywordEdit.getText())).toString()).matcher(input).find()) {
                            testInput.setErrorEnabled(false);
                        } else {
                            testInput.setErrorEnabled(true);
                            testInput.setError(fragment.getString(R.string.extension_clip_not_match));
                        }
                    } else {
                        testInput.setErrorEnabled(true);
                        testInput.setError(fragment.getString(R.string.extension_clip_not_match));
                    }
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                if (result instanceof Result.Failure) {
                    keywordInput.setErrorEnabled(true);
                    keywordInput.setError(fragment.getString(R.string.extension_clip_illegal_format));
                }
                if (!(result instanceof Result.Failure)) {
                    keywordInput.setErrorEnabled(false);
                }
                return;
            }
            default: {
                // The edited text is the pattern, the subject comes from the subject field.
                TextInputEditText inputField = layoutInputKeywordBinding.testEdit;
                TextInputLayout keywordInput = layoutInputKeywordBinding.keywordInput;
                TextInputLayout testInput = layoutInputKeywordBinding.testInput;
                try {
                    if (StringsKt.trim((CharSequence) String.valueOf(inputField.getText())).toString().length() > 0) {
                        String input2 = StringsKt.trim((CharSequence) String.valueOf(inputField.getText())).toString();
                        // The edited text is compiled untrimmed, so a pattern such as a( throws
                        // PatternSyntaxException and leads to the illegal-format error.
                        if (Pattern.compile(String.valueOf(editable)).matcher(input2).find()) {
                            testInput.setErrorEnabled(false);
                        } else {
                            testInput.setErrorEnabled(true);
                            testInput.setError(fragment.getString(R.string.extension_clip_not_match));
                        }
                    } else {
                        testInput.setErrorEnabled(true);
                        testInput.setError(fragment.getString(R.string.extension_clip_not_match));
                    }
                } catch (Throwable th2) {
                    result = ResultKt.createFailure(th2);
                }
                if (result instanceof Result.Failure) {
                    keywordInput.setErrorEnabled(true);
                    keywordInput.setError(fragment.getString(R.string.extension_clip_illegal_format));
                }
                if (!(result instanceof Result.Failure)) {
                    keywordInput.setErrorEnabled(false);
                }
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Nothing happens before or during a change; all validation waits for afterTextChanged.
        switch (this.type) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.type) {
        }
    }
}
