/*
 * Declares suspend access to cached media: insert one or many, read all, or look one up by id.
 */
package dao

import app.cache.queries.AnilistMedia

/** anilist_media */
interface MediaDao {
    suspend fun insert(media: AnilistMedia)
    suspend fun insertAll(media: List<AnilistMedia>)
    suspend fun getAll(): List<AnilistMedia>
    suspend fun getById(id: Int): AnilistMedia?
}
