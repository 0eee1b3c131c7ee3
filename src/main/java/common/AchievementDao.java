package common;

/**
 * Access to the saved achievement data of the save database.
 */
public interface AchievementDao {
}
