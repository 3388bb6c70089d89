package unnamed;

// Parts of src/main/java/unnamed/AppUtils.java that no job needs, moved unchanged.
// From getColorCompat(Resources, int): a leftover read of a library's cache, never used.
        ThreadLocal cache = ThreadLocalCache.cache;
