/*
 * Stand-in for Realm Java's io.realm.RealmConfiguration: the file under the app's files dir that a
 * Realm's store is kept in ("default.realm", the name the project's configuration leaves unchanged).
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private final File file;

    private RealmConfiguration(Builder builder) {
        file = new File(builder.directory, "default.realm");
    }

    File getFile() {
        return file;
    }

    public static class Builder {
        private final File directory;

        public Builder() {
            directory = Realm.getFilesDir();
            if (directory == null) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration.");
            }
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
