/*
 * STAND-IN for the POS terminal's built-in receipt printer (a device). Every line it is given is
 * kept in order: appended to the file that the system property "printer.output" names, or
 * written to the log when that is not set.
 */
package printer;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;

public final class PrinterHelper {
    public static void initPrinter() {
        write("[init]");
    }

    public void printText(String text, int size) {
        write("[size " + size + "] " + text);
    }

    private static synchronized void write(String line) {
        String path = System.getProperty("printer.output");
        if (path == null) {
            Log.i("PrinterHelper", line);
            return;
        }
        try (FileWriter out = new FileWriter(path, true)) {
            out.write(line + "\n");
        } catch (IOException e) {
            Log.e("PrinterHelper", "Cannot write receipt line", e);
        }
    }
}
