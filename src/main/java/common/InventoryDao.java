package common;

/**
 * Access to the saved inventory data of the save database.
 */
public interface InventoryDao {
}
