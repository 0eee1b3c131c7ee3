package common;

/**
 * Access to the saved stats data of the save database.
 */
public interface StatsDao {
}
