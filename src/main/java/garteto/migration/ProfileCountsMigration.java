/*
 * Moves the Room schema from version 3 to 4 by adding five integer count columns to Profile_Model.
 * Each column is NOT NULL with default 0, so rows that already exist stay valid without a
 * backfill.
 */
package garteto.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class ProfileCountsMigration extends Migration {

    public ProfileCountsMigration() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Each ALTER adds one column, and the statements run in sequence on the same database.
        database.execSQL("ALTER TABLE Profile_Model ADD COLUMN videosCount INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE Profile_Model ADD COLUMN audiosCount INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE Profile_Model ADD COLUMN photosCount INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE Profile_Model ADD COLUMN docsCount INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE Profile_Model ADD COLUMN linksCount INTEGER NOT NULL DEFAULT 0");
    }
}
