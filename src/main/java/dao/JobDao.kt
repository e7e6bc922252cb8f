package dao

import app.anilist.DownloadState
import app.cache.queries.DownloadJobEntity
import kotlinx.coroutines.flow.Flow

/** download_jobs */
interface JobDao {
    suspend fun insert(job: DownloadJobEntity)
    suspend fun findJob(id: String): DownloadJobEntity?
    suspend fun updateState(id: String, state: DownloadState, updatedAtEpochMillis: Long)
    suspend fun selectAll(): List<DownloadJobEntity>
    fun observeAll(): Flow<List<DownloadJobEntity>>
    suspend fun selectQueuedJobs(): List<DownloadJobEntity>
    suspend fun selectByMedia(mediaId: Int, sourceId: Long): List<DownloadJobEntity>
    suspend fun deleteJob(id: String)
    suspend fun deleteByMedia(mediaId: Int)
    suspend fun deleteAll()
}
