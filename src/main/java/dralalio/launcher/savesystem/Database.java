/*
 * Declares a Room database with eleven abstract accessors, one per DAO type: slots, profiles,
 * saves, settings, achievements, inventory, maps, stats, quests, logs and notifications. A
 * concrete subclass supplies each accessor, and callers reach the stored data through the DAOs
 * they return.
 */
package dralalio.launcher.savesystem;

import common.AchievementDao;
import androidx.room.RoomDatabase;
import common.InventoryDao;
import common.LogDao;
import common.MapDao;
import common.NotificationDao;
import common.ProfileDao;
import common.QuestDao;
import common.SaveDao;
import common.SettingsDao;
import common.SlotDao;
import common.StatsDao;

public abstract class Database extends RoomDatabase {

    public abstract SlotDao getSlotDao();

    public abstract ProfileDao getProfileDao();

    public abstract SaveDao getSaveDao();

    public abstract SettingsDao getSettingsDao();

    public abstract AchievementDao getAchievementDao();

    public abstract InventoryDao getInventoryDao();

    public abstract MapDao getMapDao();

    public abstract StatsDao getStatsDao();

    public abstract QuestDao getQuestDao();

    public abstract LogDao getLogDao();

    public abstract NotificationDao getNotificationDao();
}
