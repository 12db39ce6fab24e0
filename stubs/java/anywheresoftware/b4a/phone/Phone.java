// Stand-in for the B4A runtime's Phone library (LogCat reader), written from how this app calls it.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.util.ArrayList;

public class Phone {
    public static class LogCat {
        private static Process process;

        /** Reads the device log off the main thread and raises eventName_logcatdata(buffer, length); without a logcat program nothing comes. */
        public static void LogCatStart(final BA ba, String[] args, String eventName) {
            LogCatStop();
            ArrayList<String> cmd = new ArrayList<String>();
            cmd.add("logcat");
            for (String a : args) if (a.length() > 0) cmd.add(a);
            final String event = eventName.toLowerCase() + "_logcatdata";
            try {
                process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            } catch (Exception e) {
                process = null;
                return;
            }
            final InputStream in = process.getInputStream();
            Thread t = new Thread(new Runnable() {
                public void run() {
                    byte[] buf = new byte[4096];
                    try {
                        for (int n; (n = in.read(buf)) > 0; ) {
                            byte[] data = new byte[n];
                            System.arraycopy(buf, 0, data, 0, n);
                            ba.raiseEventFromDifferentThread(null, null, 0, event, false, new Object[]{data, n});
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
            t.setDaemon(true);
            t.start();
        }

        public static void LogCatStop() {
            if (process != null) process.destroy();
            process = null;
        }
    }
}
