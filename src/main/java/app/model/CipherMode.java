/*
 * Lists five cipher modes, Unknown among them, each keeping the int given to its constructor in
 * labelRes.
 */
package app.model;

import me.galrizo.lite.R;

public enum CipherMode {

    Encrypt(R.string.record_cipher_encrypt),
    Decrypt(R.string.record_cipher_decrypt),
    Wrap(R.string.record_cipher_wrap),
    Unwrap(R.string.record_cipher_unwrap),
    Unknown(R.string.record_cipher_unknown);

    public final int labelRes;

    CipherMode(int labelRes) {
        this.labelRes = labelRes;
    }
}
