package app.meta;

/**
 * Thrown by the language database reads when the SQLite file is corrupt, so the caller can clear
 * the cache and retry.
 */
public class CorruptDatabaseException extends Exception {
}
