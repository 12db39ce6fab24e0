// Stand-in for the StickerCommander library: keeps the sticker packs the app creates on disk, in the app's files, for StickerContentProvider.
package ferdari.stickerComm;

import android.content.Context;
import android.net.Uri;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class StickerCommander {
    /** Each pack is a folder named by its id holding pack.properties, the tray and the stickers. */
    public static File packsDir(Context c) {
        return new File(c.getFilesDir(), "stickerpacks");
    }

    /** The pack's metadata, or null when there is no such pack. */
    public static Properties readPack(File dir) {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(new File(dir, "pack.properties"))) {
            p.load(in);
            return p;
        } catch (IOException e) {
            return null;
        }
    }

    public static List<String> stickers(Properties p) {
        String s = p.getProperty("stickers", "");
        return s.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(s.split(",")));
    }

    private static void writePack(File dir, Properties p) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(dir, "pack.properties"))) {
            p.store(out, null);
        }
    }

    private static String copyIn(Uri file, File dir) throws IOException {
        File src = new File(file.getPath());
        Files.copy(src.toPath(), new File(dir, src.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        return src.getName();
    }

    public boolean StickerPackExists(BA ba, String id) {
        return readPack(new File(packsDir(ba.context), id)) != null;
    }

    public void DeletePack(BA ba, String id) {
        File dir = new File(packsDir(ba.context), id);
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
        dir.delete();
    }

    public void CreatePack(BA ba, String name, String publisher, Uri trayFile, String id, boolean avoidCache,
                           String imageDataVersion, String playStoreLink, boolean animated) throws IOException {
        File dir = new File(packsDir(ba.context), id);
        dir.mkdirs();
        Properties p = new Properties();
        p.setProperty("name", name);
        p.setProperty("publisher", publisher);
        p.setProperty("tray", copyIn(trayFile, dir));
        p.setProperty("avoidCache", String.valueOf(avoidCache));
        p.setProperty("imageDataVersion", imageDataVersion);
        p.setProperty("playStoreLink", playStoreLink);
        p.setProperty("animated", String.valueOf(animated));
        writePack(dir, p);
    }

    public void AddStickerToPack(BA ba, Uri stickerFile, String id) throws IOException {
        File dir = new File(packsDir(ba.context), id);
        Properties p = readPack(dir);
        List<String> names = stickers(p);
        names.add(copyIn(stickerFile, dir));
        p.setProperty("stickers", android.text.TextUtils.join(",", names));
        writePack(dir, p);
    }
}
