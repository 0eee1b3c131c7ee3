package common;

/**
 * Base of the app's save database; no job reads the database, so it holds nothing.
 */
public abstract class BaseDatabase {
}
