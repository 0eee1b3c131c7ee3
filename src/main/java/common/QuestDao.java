package common;

/**
 * Access to the saved quest data of the save database.
 */
public interface QuestDao {
}
