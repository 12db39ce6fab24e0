// Stand-in for the sticker library's content provider: serves StickerCommander's packs in the form WhatsApp's sticker API reads them.
package com.stickerbook;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import ferdari.stickerComm.StickerCommander;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Properties;

public class StickerContentProvider extends ContentProvider {
    private static final int METADATA = 1, METADATA_ONE = 2, STICKERS = 3, ASSET = 4;
    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private String authority;

    @Override
    public boolean onCreate() {
        authority = getContext().getPackageName() + ".stickercontentprovider";
        matcher.addURI(authority, "metadata", METADATA);
        matcher.addURI(authority, "metadata/*", METADATA_ONE);
        matcher.addURI(authority, "stickers/*", STICKERS);
        matcher.addURI(authority, "stickers_asset/*/*", ASSET);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = matcher.match(uri);
        File root = StickerCommander.packsDir(getContext());
        if (code == STICKERS) {
            MatrixCursor c = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            Properties p = StickerCommander.readPack(new File(root, uri.getLastPathSegment()));
            if (p != null) for (String s : StickerCommander.stickers(p)) c.addRow(new Object[]{s, ""});
            return c;
        }
        if (code != METADATA && code != METADATA_ONE) throw new IllegalArgumentException("Unknown URI: " + uri);
        MatrixCursor c = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher",
                "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
                "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website",
                "image_data_version", "whatsapp_will_not_cache_stickers", "animated_sticker_pack"});
        File[] dirs = code == METADATA ? root.listFiles() : new File[]{new File(root, uri.getLastPathSegment())};
        if (dirs != null) for (File d : dirs) {
            Properties p = StickerCommander.readPack(d);
            if (p != null) c.addRow(new Object[]{d.getName(), p.getProperty("name"), p.getProperty("publisher"), p.getProperty("tray"),
                    p.getProperty("playStoreLink"), "", "", "", "", "", p.getProperty("imageDataVersion"),
                    Boolean.parseBoolean(p.getProperty("avoidCache")) ? 1 : 0, Boolean.parseBoolean(p.getProperty("animated")) ? 1 : 0});
        }
        return c;
    }

    /** stickers_asset/<pack>/<file>: the pack's tray or one of its stickers. */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (matcher.match(uri) != ASSET) throw new FileNotFoundException(uri.toString());
        List<String> seg = uri.getPathSegments();
        File dir = new File(StickerCommander.packsDir(getContext()), seg.get(1));
        Properties p = StickerCommander.readPack(dir);
        if (p == null || !(seg.get(2).equals(p.getProperty("tray")) || StickerCommander.stickers(p).contains(seg.get(2))))
            throw new FileNotFoundException(uri.toString());
        File f = new File(dir, seg.get(2));
        return new AssetFileDescriptor(ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY), 0, f.length());
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case METADATA: return "vnd.android.cursor.dir/vnd." + authority + ".metadata";
            case METADATA_ONE: return "vnd.android.cursor.item/vnd." + authority + ".metadata";
            case STICKERS: return "vnd.android.cursor.dir/vnd." + authority + ".stickers";
            case ASSET: return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default: throw new IllegalArgumentException("Unknown URI: " + uri);
        }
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
