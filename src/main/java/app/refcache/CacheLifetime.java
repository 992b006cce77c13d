/*
 * Two lifetime options, Session and None, for cached entries.
 */
package app.refcache;

public enum CacheLifetime{
    Session,
    None
}
