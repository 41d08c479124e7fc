// Stand-in helper for Google Play services Drive (not served): the Drive kept in a local folder.
// Each item is <id>.properties (title, MIME type, parent id, creation time) and, for a file,
// <id>.bin with its contents. The root folder has the id "root" and no files of its own.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

final class LocalDrive {

    static final DriveId ROOT_ID = new DriveId("root");
    static final String FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";
    /** System property naming the folder that holds the Drive. */
    private static final String FOLDER_PROPERTY = "drive.folder";

    private static long lastCreated;

    private LocalDrive() {
    }

    static File folder(GoogleApiClient googleApiClient) {
        String name = System.getProperty(FOLDER_PROPERTY);
        File folder = name != null ? new File(name) : new File(googleApiClient.getContext().getFilesDir(), "drive");
        folder.mkdirs();
        return folder;
    }

    static File dataFile(File folder, DriveId driveId) {
        return new File(folder, driveId.resourceId + ".bin");
    }

    private static File propertiesFile(File folder, DriveId driveId) {
        return new File(folder, driveId.resourceId + ".properties");
    }

    /** Creation times are kept strictly increasing, so sorting by creation date follows creation order. */
    private static synchronized long nextCreated() {
        lastCreated = Math.max(System.currentTimeMillis(), lastCreated + 1);
        return lastCreated;
    }

    /** Writes a new item under the parent. For a file, its contents must already be at dataFile(). */
    static DriveId create(File folder, DriveId driveId, DriveId parentId, String title, String mimeType) throws IOException {
        Properties properties = new Properties();
        properties.setProperty("title", title);
        properties.setProperty("mimeType", mimeType);
        properties.setProperty("parent", parentId.resourceId);
        properties.setProperty("created", String.valueOf(nextCreated()));
        try (OutputStream out = new FileOutputStream(propertiesFile(folder, driveId))) {
            properties.store(out, null);
        }
        return driveId;
    }

    static DriveId newId() {
        return new DriveId(UUID.randomUUID().toString());
    }

    /** The items whose parent is the given folder, oldest first. */
    static List<Metadata> children(File folder, DriveId parentId) throws IOException {
        List<Metadata> children = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (!name.endsWith(".properties")) {
                    continue;
                }
                Properties properties = new Properties();
                try (InputStream in = new FileInputStream(file)) {
                    properties.load(in);
                }
                if (parentId.resourceId.equals(properties.getProperty("parent"))) {
                    DriveId driveId = new DriveId(name.substring(0, name.length() - ".properties".length()));
                    children.add(new Metadata(driveId, properties.getProperty("title"),
                            properties.getProperty("mimeType"), Long.parseLong(properties.getProperty("created"))));
                }
            }
        }
        Collections.sort(children, Comparator.comparing(Metadata::getCreatedDate));
        return children;
    }

    /** Deletes the item and, for a folder, everything in it. Returns false if the item does not exist. */
    static boolean delete(File folder, DriveId driveId) throws IOException {
        for (Metadata child : children(folder, driveId)) {
            delete(folder, child.getDriveId());
        }
        dataFile(folder, driveId).delete();
        return propertiesFile(folder, driveId).delete();
    }
}
