package lib.base.core.util.storage;

import java.io.File;

/**
 * Where the app keeps files on shared storage.
 */
public class StoragePaths {
    public static final String DOWNLOAD_DIR = "mofang" + File.separator + "download";
}
