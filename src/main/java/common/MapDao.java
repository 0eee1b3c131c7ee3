package common;

/**
 * Access to the saved map data of the save database.
 */
public interface MapDao {
}
