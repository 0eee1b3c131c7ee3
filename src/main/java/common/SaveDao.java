package common;

/**
 * Access to the saved save data of the save database.
 */
public interface SaveDao {
}
