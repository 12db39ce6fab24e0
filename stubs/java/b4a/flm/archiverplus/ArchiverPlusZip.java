// Stand-in for the ArchiverPlus zip library, on zip4j: extracts off the main thread; result code 1 while working, 0 done, -1 failed.
package b4a.flm.archiverplus;

import anywheresoftware.b4a.BA;

import net.lingala.zip4j.ZipFile;

/**
 * Unzips with the stored password on a background thread, then raises UnZipDone with 0 on success
 * or -1 on failure.
 */
public class ArchiverPlusZip {
    private char[] password;
    private volatile int resultCode;

    public void DecryptZipWithString(String password) {
        this.password = password.toCharArray();
    }

    /** Extracts zipFile into dir; raises prefix_UnZipDone(resultCode) on the main looper when it ends. */
    public void UnZip(final BA ba, final String zipFile, final String dir, final String prefix) {
        resultCode = 1;
        new Thread(new Runnable() {
            public void run() {
                try {
                    new ZipFile(zipFile, password).extractAll(dir);
                    resultCode = 0;
                } catch (Exception e) {
                    BA.LogInfo("UnZip failed: " + e);
                    resultCode = -1;
                }
                ba.raiseEventFromDifferentThread(ArchiverPlusZip.this, null, 0, prefix + "_unzipdone", false, new Object[]{resultCode});
            }
        }).start();
    }

    public int getZipResultCode() {
        return resultCode;
    }
}
