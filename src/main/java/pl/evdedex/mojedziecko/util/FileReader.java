/*
 * Reads a whole file or stream into a byte array. Any failure prints its stack trace and returns
 * null instead of throwing. The stream overload closes the stream it was given in every case.
 */
package pl.evdedex.mojedziecko.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileReader {

    public static byte[] read(String fileName) {
        try {
            // A missing or unreadable file fails in the `FileInputStream` constructor and is
            // caught here, returning null.
            return read(new FileInputStream(new File(fileName)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    public static byte[] read(InputStream inputStream) {

        ByteArrayOutputStream outputStream = null;

        try {
            int nRead;
            // The stream is read in 10000-byte chunks until `read` returns -1.
            byte[] buffer = new byte[10000];
            outputStream = new ByteArrayOutputStream();

            while ((nRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, nRead);
            }

            return outputStream.toByteArray();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();

                }
            }
        }

        // Reached only after a caught throwable, so a null result always means the read failed.
        return null;
    }
}
