/*
 * Room migration from schema version 1 to 2 that creates five tables: learning resources, their
 * progress, slides, slide progress and queued answer syncs. IF NOT EXISTS keeps each statement
 * from failing when its table already exists.
 */
package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class CreateTablesMigration extends Migration
{
    public CreateTablesMigration()
    {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database)
    {
        // order is an SQL keyword, and it works as a column name only because every name is
        // backtick-quoted.
        database.execSQL("CREATE TABLE IF NOT EXISTS `learning_resource` (`id` TEXT NOT NULL, `parentId` TEXT, `order` INTEGER, `category` TEXT, `learningResourceType` TEXT NOT NULL, `name` TEXT NOT NULL, `descendants` TEXT, `description` TEXT, `language` TEXT, `assets` TEXT, `bookType` TEXT, `ancestors` TEXT, PRIMARY KEY(`id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `learning_resource_progress` (`id` TEXT NOT NULL, `learningResourceId` TEXT, `completedChildrenCount` INTEGER, `childrenCount` INTEGER, `unlockedAt` TEXT, `startedAt` TEXT, `finishedAt` TEXT, PRIMARY KEY(`id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `slide` (`id` TEXT NOT NULL, `position` INTEGER, `type` TEXT, `exercise` TEXT, `learningResourceId` TEXT, PRIMARY KEY(`id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `answers_sync` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `slideId` TEXT NOT NULL, `learningResourceId` TEXT NOT NULL, `slideStatus` TEXT NOT NULL, `answers` TEXT, `timestamp` INTEGER NOT NULL, `syncState` TEXT NOT NULL)");
        // Keyed by slideId alone, so each slide holds a single status row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `slide_progress` (`slideId` TEXT NOT NULL, `learningResourceId` TEXT NOT NULL, `slideStatus` TEXT NOT NULL, PRIMARY KEY(`slideId`))");
    }
}
