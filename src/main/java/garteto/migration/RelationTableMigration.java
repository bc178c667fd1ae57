/*
 * Moves the schema from version 4 to 5. It creates relation_model, whose primary key is the triple
 * of source, target and type, and then drops blocked_user if it exists, without copying its rows
 * anywhere.
 */
package garteto.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class RelationTableMigration extends Migration {

    public RelationTableMigration() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE `relation_model` (`sourceId` TEXT NOT NULL, `targetId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`sourceId`, `targetId`, `type`))");
        database.execSQL("DROP TABLE IF EXISTS `blocked_user`");
    }
}
