package common;

/**
 * Access to the saved notification data of the save database.
 */
public interface NotificationDao {
}
