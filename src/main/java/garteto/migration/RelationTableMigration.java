package garteto.migration;

import garteto.schema.SchemaMigration;
import garteto.sqlite.SqlDatabase;

/**
 * Moves the schema from version 4 to 5.
 */
public class RelationTableMigration extends SchemaMigration {

    public RelationTableMigration() {
        super(4, 5);
    }

    @Override
    public void migrate(SqlDatabase database) {
        // The composite key lets each sourceId, targetId and type combination be stored only once.
        database.execSql("CREATE TABLE `relation_model` (`sourceId` TEXT NOT NULL, `targetId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`sourceId`, `targetId`, `type`))");
        // IF EXISTS keeps this step from failing when the table is absent. Its rows are not copied
        // anywhere.
        database.execSql("DROP TABLE IF EXISTS `blocked_user`");
    }
}
