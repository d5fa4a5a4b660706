/*
 * Resolves the app's external files, internal files and shared-preferences directories from the
 * root component's Context. Each directory is computed once, on first use, through a Kotlin lazy.
 * The shared-preferences path is built from the parent of the internal files directory, so reading
 * it also resolves that directory.
 */
package pellevan.saykit.data;

import android.content.Context;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class StorageDirs implements StorageDirsApi, ContextHolder {
    public final ContextHolder contextSource;
    public final Lazy<File> externalDirLazy;
    public final Lazy<File> filesDirLazy;
    public final Lazy<File> sharedPrefsDirLazy;

    public StorageDirs(RootComponent rootComponent) {
        this.contextSource = rootComponent;
        this.externalDirLazy = LazyKt.lazy(() -> StorageDirs.externalFilesDir(this));
        this.filesDirLazy = LazyKt.lazy(() -> StorageDirs.internalFilesDir(this));
        this.sharedPrefsDirLazy = LazyKt.lazy(() -> StorageDirs.sharedPrefsDir(this));
    }

    /**
     * getExternalFilesDir(null) returns the app-specific external root and can be null when shared
     * storage is unavailable.
     */
    public static final File externalFilesDir(StorageDirs storageDirs) {
        return storageDirs.contextSource.getContext().getExternalFilesDir(null);
    }

    public static final File internalFilesDir(StorageDirs storageDirs) {
        return storageDirs.contextSource.getContext().getFilesDir();
    }

    public static final File sharedPrefsDir(StorageDirs storageDirs) {
        File file = new File(storageDirs.filesDirLazy.getValue().getParentFile(), "shared_prefs");
        file.mkdirs();
        return file;
    }

    @Override
    public final Context getContext() {
        return this.contextSource.getContext();
    }
}
