/*
 * Reacts to finished text edits in one of two modes chosen by kind. Kind 0 passes value and the
 * new text to the ExportListener held by a MapValueLookup. Any other kind checks the text of an
 * InputFieldView as a web URL and shows or clears its error.
 */
package app.ui3;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import app.backup.MapValueLookup;

import listeners.ExportListener;

import app.home.HomeActivity;

import java.util.regex.Pattern;

import me.galrizo.lite.R;

import widgets.InputFieldView;

public final class TextChangeWatcher implements TextWatcher {
  public final int kind;
  public final Object target;
  public final Object value;

  public TextChangeWatcher(Object target, int kind, Object value) {
    this.kind = kind;
    this.target = target;
    this.value = value;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  private void onBeforeValueChanged(int start, int before, int count, CharSequence text) {}

  private void onValueChanged(int start, int before, int count, CharSequence text) {}

  private void onBeforeUrlChanged(int start, int before, int count, CharSequence text) {}

  private void onUrlChanged(int start, int before, int count, CharSequence text) {}

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
    int kind = this.kind;
    Object value = this.value;
    Object target = this.target;

    switch (kind) {
      case 0:
        ExportListener l = (ExportListener) ((MapValueLookup) target).listener;
        // String.valueOf turns a null Editable into the text "null" rather than throwing.
        l.invoke((String) value, String.valueOf(s));

        return;
      default:
        // Here target is the input field and value is the HomeActivity used to look up the error
        // message.
        InputFieldView v = (InputFieldView) target;
        // A null Editable leaves the error display as it was.
        if (s != null) {
          // Breaking out of valid falls through to clearing the error, while breaking out of check
          // skips that step once the error is set.
          check:
          {
            // Empty input or a valid URL clears the error
            valid:
            {
              String text = s.toString();
              if (text.length() == 0) {
                break valid;
              }
              Pattern pat = Patterns.WEB_URL;
              // Text such as "a b" fails the full match because of the space, so it gets the
              // error.
              if (pat.matcher(s.toString()).matches()) {
                break valid;
              }
              v.getTextInputLayout().setErrorEnabled(true);
              // The message comes from value's string resources, so value must be a HomeActivity
              // for this kind.
              v.getTextInputLayout().setError(((HomeActivity) value).getString(R.string.url_is_incorrect));

              break check;
            }
            v.getTextInputLayout().setErrorEnabled(false);
          }
        }
    }
  }
}
