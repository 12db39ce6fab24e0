// Stand-in for the app's FileProvider class: dirPath is a folder in the app's files, served as content:// Uris by the nested Provider.
package br.com.zenreren.natalstickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class fileprovider extends B4AClass.ImplB4AClass {
    public String dirPath = "";

    static File dir(Context c) {
        File d = new File(c.getFilesDir(), "shared");
        d.mkdirs();
        return d;
    }

    public String _initialize(BA _ba) throws Exception {
        ba = new BA(_ba, this, null, "br.com.zenreren.natalstickers.fileprovider");
        dirPath = dir(ba.context).getAbsolutePath();
        return "";
    }

    public Object getFileUri(String name) {
        return Uri.parse("content://" + ba.context.getPackageName() + ".provider/" + Uri.encode(name));
    }

    /** Declared in the manifest with authority <package>.provider; serves the files of dirPath for reading. */
    public static class Provider extends ContentProvider {
        private File file(Uri uri) {
            return new File(dir(getContext()), uri.getLastPathSegment());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The mode argument is ignored and the file always opens read-only, unlike androidx
            // FileProvider, which opens it with the requested mode.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The projection is ignored and both columns always come back, unlike androidx
            // FileProvider, which returns only the requested columns.
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{uri.getLastPathSegment(), file(uri).length()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException("Not supported");
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException("Not supported");
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException("Not supported");
        }
    }
}
