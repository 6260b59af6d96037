/*
 * Names three dialog choices, each keeping the int passed to its constructor in labelRes.
 */
package app.model;

import me.galrizo.lite.R;

public enum DialogOption {

    Record(R.string.record_dialog_listen),
    BlockKeyword(R.string.record_dialog_block_keyword),
    BlockId(R.string.record_dialog_block_id);

    public final int labelRes;

     DialogOption(int labelRes) {
        this.labelRes = labelRes;
    }
}
