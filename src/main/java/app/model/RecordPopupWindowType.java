/*
 * Lists the three popup window kinds, each tied to the Android string resource that labels it.
 */
package app.model;

import me.galrizo.lite.R;

public enum RecordPopupWindowType {
  Record(R.string.record_popup_listen),
  BlockKeyword(R.string.record_popup_block_keyword),
  BlockId(R.string.record_popup_block_id);

  public final int stringRes;

  RecordPopupWindowType(final int stringRes) {
    this.stringRes = stringRes;
  }
}
