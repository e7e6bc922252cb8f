/*
 * Builds the list of entries to clean under a cache directory by listing its children, dropping
 * any whose name is in the reserved set, appending a child named "http" whether or not it exists,
 * and removing duplicate absolute paths. The constructor only stores the container it is given.
 */
package app.cachefiles;

import app.library.AppContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class CacheCleaner {
    public final AppContainer storage;
    /**
     * Exact names are compared against each child's last path component only, so a reserved name
     * deeper in the tree is not affected.
     */
    public static final Set reservedNames;
    public CacheCleaner(AppContainer cache) {
        super();
        storage = cache;
    }

    public static final ArrayList listCacheFiles(CacheCleaner cleaner, File dir) {
        // listFiles returns null when dir is not a directory or cannot be read, so that case is
        // treated as an empty directory.
        File[] files = dir.listFiles();
        if (files == null) {
            files = new File[0];
        }

        Collection kept = new ArrayList();
        for (File cacheFile : files) {
            if (!reservedNames.contains(cacheFile.getName())) {
                kept.add(cacheFile);
            }
        }

        Iterable candidates = (Iterable)CollectionsKt.plus(kept, new File(dir, "http"));
        Collection distinct = new ArrayList();
        Set seen = new HashSet();
        Iterator iterator = candidates.iterator();
        // keep only the first file for each absolute path
        while (iterator.hasNext()) {
            Object element = iterator.next();
            File candidate = (File)element;
            // For children http, source-http and a, the kept list is [http, a], the candidates are
            // [http, a, http], and the result is [http, a].
            if (seen.add(candidate.getAbsolutePath())) {
                distinct.add(element);
            }
        }

        return (ArrayList)distinct;
    }

    static {
        reservedNames = SetsKt.setOf(new String[]{"source-http", "extension_apks"});
    }
}
