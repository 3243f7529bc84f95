/*
 * Room migration from schema version 2 to 3 that adds a nullable text code column to
 * learning_resource; existing rows get NULL.
 */
package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class AddLearningResourceCodeMigration extends Migration
{
    public AddLearningResourceCodeMigration()
    {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database)
    {
        database.execSQL("ALTER TABLE `learning_resource` ADD COLUMN `code` TEXT DEFAULT NULL");
    }
}
