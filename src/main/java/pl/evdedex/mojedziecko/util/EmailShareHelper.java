/*
 * Shares moments through an email-capable chooser. Each moment's miniature image is copied into a
 * fixed directory at the root of external storage, and file URIs of those copies are attached.
 * `shareMoment` sends one moment with its description through `ACTION_SEND`, and `shareAlbum`
 * sends many images through `ACTION_SEND_MULTIPLE`. Both rely on `makeTempDir` and `copyFile`.
 * Copies keep the source file name, so images with equal names overwrite each other's copy. Both
 * methods start the chooser even when no image could be attached.
 */
package pl.evdedex.mojedziecko.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.model.Moment;

public class EmailShareHelper {

    /**
     * Directory name created directly under the external storage root by `makeTempDir`.
     */
    public static final String TEMP_DIR = "md_temp_dir";
    private Context context;

    public EmailShareHelper(Context context) {
        this.context = context;
    }

    public void shareMoment(Moment moment, String subject, String personalMsg) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Body is the personal message, a blank line, then the description; for example, "Hi"
        // gives "Hi\n\nDescription".
        emailIntent.putExtra(Intent.EXTRA_TEXT, personalMsg + "\n" + "\n" + moment.getDescription());

        // Without an image path, no attachment is added and no toast is shown.
        if (!TextUtils.isEmpty(moment.getPathToMiniatureImage())) {
            File file = new File(moment.getPathToMiniatureImage());
            if (file != null && file.exists() && file.canRead()) {
                try {
                    String dirName = makeTempDir();
                    String fileName = file.getName();
                    File tempFile = new File(dirName + File.separator + fileName);
                    // An existing copy with the same name is overwritten, because the
                    // `FileOutputStream` in `copyFile` truncates it.
                    if (!tempFile.exists()) {
                        tempFile.createNewFile();
                    }
                    copyFile(file, tempFile);
                    Uri imagePath = Uri.fromFile(tempFile);
                    emailIntent.putExtra(Intent.EXTRA_STREAM, imagePath);
                } catch (IOException e) {
                    // On a copy failure, only the stack trace is printed and the chooser still
                    // opens without an attachment.
                    e.printStackTrace();
                }
            } else {
                // Unlike `shareAlbum`, this path also shows a failure toast, then still opens the
                // chooser with text only.
                Ln.d("Can not attach file");
                Toast.makeText(context, context.getString(R.string.msg_moment_share_failed),
                        Toast.LENGTH_LONG).show();
            }
        }
        context.startActivity(Intent.createChooser(emailIntent, context
                .getString(R.string.msg_send_email)));

    }


    public void shareAlbum(List<Moment> momentList, String subject, String personalMsg) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, personalMsg);
        // The directory is prepared once per album rather than once per image.
        String dirName = makeTempDir();
        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (Moment moment : momentList) {
            // Placeholder items and moments without an image path add nothing to the attachment
            // list.
            if (!moment.isEmptyItem() && !TextUtils.isEmpty(moment.getPathToMiniatureImage())) {
                File file = null;
                try {
                    file = new File(moment.getPathToMiniatureImage());
                    if (file != null && file.exists() || file.canRead()) {
                        String fileName = file.getName();
                        File tempFile = new File(dirName + File.separator + fileName);
                        if (!tempFile.exists()) {
                            tempFile.createNewFile();
                        }
                        copyFile(file, tempFile);
                        Uri uri = Uri.fromFile(tempFile);
                        uris.add(uri);
                    } else {
                        Ln.d("Can not attach file");
                    }

                } catch (IOException e) {
                    // A failure on one image skips just that attachment; the loop continues with
                    // the next moment.
                    e.printStackTrace();
                }

            }
        }

        // The URI list may be empty if no image qualified or every copy failed.
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        context.startActivity(Intent.createChooser(emailIntent, context
                .getString(R.string.msg_send_email)));

    }

    /**
     * Returns the path even if `mkdir` fails, because its result is not checked. `mkdir` creates
     * only the last path segment.
     */
    private String makeTempDir() {
        String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String dirName = sdCardDir + File.separator + TEMP_DIR;
        File dir = new File(dirName);
        if (!dir.isDirectory() || !dir.exists()) {
            dir.mkdir();
        }
        return dirName;
    }


    /**
     * Copies in 1024-byte chunks until `read` returns -1 at end of stream. The finally block
     * closes both streams whether or not the copy succeeded.
     */
    private static void copyFile(File inputFile, File outputFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(inputFile);
            out = new FileOutputStream(outputFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

}
