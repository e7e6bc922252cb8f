package app.cache.queries

import androidx.room.migration.Migration

/**
 * One step of the database's migration chain (ConverterUtils.MIGRATION_1_2 to MIGRATION_8_9);
 * index is the step's place in the chain, 0 to 7. The steps' SQL is not in the code, so none is
 * added to the database builder.
 */
class SchemaMigration(startVersion: Int, endVersion: Int, @JvmField val index: Int) : Migration(startVersion, endVersion)
