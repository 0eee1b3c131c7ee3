package common;

/**
 * Access to the saved slot data of the save database.
 */
public interface SlotDao {
}
