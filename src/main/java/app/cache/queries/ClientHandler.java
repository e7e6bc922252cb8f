/*
 * Keeps a ConnectionService and builds a PreferenceStore whose ChapterUtils and PipelineStage both
 * get a reference back to this handler.
 */
package app.cache.queries;

import app.flow.ConnectionService;
import app.work4.ChapterUtils;
import app.work4.PipelineStage;

import preference.PreferenceStore;

public final class ClientHandler {

    public final ConnectionService service;

    public final PreferenceStore store;

    public ClientHandler(ConnectionService service) {
        this.service = service;
        // this is handed out before store is assigned, so those two collaborators see a null store
        // if they read it while being built.
        this.store = new PreferenceStore(9, new ChapterUtils(15, this), new PipelineStage(10, this));
    }
}
