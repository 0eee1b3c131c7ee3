package common;

/**
 * Access to the saved settings data of the save database.
 */
public interface SettingsDao {
}
