/*
 * Re-exports LibraryMode's two constants as interface fields; both are those same values.
 */
package app.library;

/** LibraryMode under the name SyncSource: where the library lives (MainUiState.syncSource). */
public interface SyncSource {
    LibraryMode LOCAL = LibraryMode.LOCAL;
    LibraryMode ANILIST = LibraryMode.ANILIST;
}
