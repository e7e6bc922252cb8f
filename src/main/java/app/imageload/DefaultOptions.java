/*
 * Creates shared extras keys once, each wrapping a default value: an empty list, a CacheHolder
 * over two bounded caches, and the two boolean values. The keys are public constants, so every
 * user shares the same default instances, including the same cache holder.
 */
package app.imageload;

import java.util.List;

import app.cache.BoundedCache;
import app.cache.CacheHolder;
import app.extras.ExtrasKey;
import app.work4.ChapterUtils;
import kotlin.collections.CollectionsKt;

public abstract class DefaultOptions {
    public static final ExtrasKey defaultEmptyList;
    public static final ExtrasKey defaultCache;
    public static final ExtrasKey defaultFalse;
    public static final ExtrasKey defaultTrue;
    static {
        List emptyList = CollectionsKt.emptyList();
        defaultEmptyList = new ExtrasKey(emptyList);
        // The capacity is checked before each BoundedCache is built, and both caches get the same
        // 4096.
        ChapterUtils.checkCapacity(4096);
        BoundedCache memoryCache = new BoundedCache(4096);
        ChapterUtils.checkCapacity(4096);
        BoundedCache diskCache = new BoundedCache(4096);
        CacheHolder cache = new CacheHolder(memoryCache, diskCache);
        defaultCache = new ExtrasKey(cache);
        defaultFalse = new ExtrasKey(Boolean.FALSE);
        defaultTrue = new ExtrasKey(Boolean.TRUE);
    }
}
