// Stand-in for com.google.android.gms.drive.DriveContents of Google Play services Drive (not
// served): the contents of a file of the local-folder Drive, opened for reading, or new contents
// written to a temporary file until DriveFolder.createFile takes them.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DriveContents {

    private final File newContentsFile;
    private final InputStream inputStream;
    private final OutputStream outputStream;

    DriveContents(File newContentsFile, InputStream inputStream, OutputStream outputStream) {
        this.newContentsFile = newContentsFile;
        this.inputStream = inputStream;
        this.outputStream = outputStream;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    /** Closes the contents and returns the file the new contents were written to. */
    File commit() throws IOException {
        outputStream.close();
        return newContentsFile;
    }

    /** Closes the contents without keeping new contents. */
    public void discard(GoogleApiClient googleApiClient) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            // Closing is all that is left to do; the contents are dropped either way.
        }
        if (newContentsFile != null) {
            newContentsFile.delete();
        }
    }
}
