/*
 * Launches the system folder picker and reads its reply: createIntent builds an OPEN_DOCUMENT_TREE
 * request that starts at a given Uri, and parseResult turns the reply into either the raw Intent
 * or a Uri, depending on kind.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.documentfile.provider.DocumentFile;

public final class OpenDocumentTreeContract extends ActivityResultContract {
  public final int kind;

  public OpenDocumentTreeContract(int kind) {
    this.kind = kind;
  }

  @Override
  public final Intent createIntent(Context context, Object obj) {
    Uri rawUri = (Uri) obj;
    // The tree Uri from DocumentFile is preferred as the starting folder, and the raw Uri is used
    // when it is null.
    Uri targetUri = DocumentFile.fromTreeUri(context, rawUri).getUri();
    if (targetUri == null) {
      targetUri = rawUri;
    }
    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
    // Read, write, persistable and prefix grants cover the chosen folder and everything under it.
    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION |
            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
    intent.putExtra("android.provider.extra.INITIAL_URI", targetUri);
    return intent;
  }

  @Override
  public final Object parseResult(int resultCode, Intent intent) {
    switch (this.kind) {
      case 0:
        if ((intent != null) && (resultCode == Activity.RESULT_OK)) {
          return intent;
        }
        return null;
      default:
        // Any kind other than 0 never returns null: cancellation and a missing data Uri both give
        // Uri.EMPTY.
        Uri result;
        if ((intent != null) && (resultCode == Activity.RESULT_OK)) {
          result = intent.getData();
          if (result == null) {
            result = Uri.EMPTY;
          }
        } else {
          result = Uri.EMPTY;
        }
        return result;
    }
  }
}
