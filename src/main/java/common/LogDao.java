package common;

/**
 * Access to the saved log data of the save database.
 */
public interface LogDao {
}
