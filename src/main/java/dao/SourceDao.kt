/*
 * Declares suspend access to the source bindings stored per media id: replace one, read all or
 * one, and delete.
 */
package dao

import app.cache.queries.SourceBindingEntity

/** source_bindings: the source manga chosen for a media */
interface SourceDao {
    suspend fun replace(binding: SourceBindingEntity)
    suspend fun getAll(): List<SourceBindingEntity>
    suspend fun getBinding(mediaId: Int): SourceBindingEntity?
    suspend fun deleteBinding(mediaId: Int)
}
