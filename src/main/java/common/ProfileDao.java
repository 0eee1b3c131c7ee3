package common;

/**
 * Access to the saved profile data of the save database.
 */
public interface ProfileDao {
}
