/*
 * Exposes a real directory through the DocumentsContract provider calls. Document ids are absolute
 * file paths, so every call turns the id in the URI back into a File. query answers both
 * single-document and children queries, call creates a file or a directory under a parent
 * document, and openFile opens the path directly. Sizes and modification times come straight from
 * the file system, and the other ContentProvider methods do nothing.
 */
package me.galriZo.feature.backup;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.IOException;

/**
 * A folder as a document tree, for tests: the queries, the create call and the file opening that
 * DocumentFile and DocumentsContract send. Document ids are the files' paths.
 */
public class FolderDocumentsProvider extends ContentProvider {
    public static final String AUTHORITY = "test.documents";
    /**
     * Default projection, used when a caller passes no columns.
     */
    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE, Document.COLUMN_FLAGS};

    @Override
    public boolean onCreate() {
        return true;
    }

    private static void add(MatrixCursor cursor, File file) {
        // Every row reports both the create-child and the write flag, whether it is a directory or
        // a file; only the MIME type tells the two apart.
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, file.getPath()).add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified()).add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_FLAGS, Document.FLAG_DIR_SUPPORTS_CREATE | Document.FLAG_SUPPORTS_WRITE);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // MatrixCursor's row builder skips columns that are not in the projection, so a narrow
        // projection still works with add.
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        File file = new File(DocumentsContract.getDocumentId(uri));
        // Children queries end in a "children" segment; for any other URI the one document itself
        // is returned.
        if ("children".equals(uri.getLastPathSegment())) {
            File[] files = file.listFiles();
            // listFiles returns null when the path is not a readable directory, and that case
            // gives an empty cursor.
            if (files != null) for (File child : files) add(cursor, child);
        } else {
            add(cursor, file);
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The method name is not checked: every call is handled as creating a document named by
        // the display name under the parent in EXTRA_URI.
        Uri parent = extras.getParcelable(DocumentsContract.EXTRA_URI);
        File file = new File(DocumentsContract.getDocumentId(parent), extras.getString(Document.COLUMN_DISPLAY_NAME));
        try {
            // mkdir for the directory MIME type, createNewFile otherwise; both return false when
            // the path already exists, so creating the same name twice ends in an
            // IllegalStateException.
            if (Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE)) ? !file.mkdir() : !file.createNewFile()) {
                throw new IOException(file.getPath());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Bundle out = new Bundle();
        // The new document's URI keeps the parent's tree and uses the new file's path as its id.
        out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(parent, file.getPath()));
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        // parseMode turns a mode string such as "r" or "rw" into the descriptor flags.
        return ParcelFileDescriptor.open(new File(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
