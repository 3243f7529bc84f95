package migrations;

import i4.SchemaMigration;
import m4.SqlDatabase;

public class AddLearningResourceCodeMigration extends SchemaMigration
{
    public AddLearningResourceCodeMigration()
    {
        // Moves the schema from version 2 to 3. Existing rows get NULL for code.
        super(2, 3);
    }

    @Override
    public void migrate(SqlDatabase database)
    {
        database.execSql("ALTER TABLE `learning_resource` ADD COLUMN `code` TEXT DEFAULT NULL");
    }
}
