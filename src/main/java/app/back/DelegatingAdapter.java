/*
 * Adapts one untyped delegate to several unrelated callback interfaces. Each method casts the
 * delegate to the one type it needs: Context, Alignment2, Function2, FocusState, EventListener, a
 * MutableState holding a Function1, or StringBuilder. An instance therefore works only through the
 * method that matches what it was built with, and other methods fail with ClassCastException
 * unless the delegate also has those types. No state is kept beyond the delegate.
 */
package app.back;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import app.db.CacheListener;
import app.db.DatabaseConfiguration;
import app.db.DatabaseOpenHelper;
import app.dbcallback.DatabaseConfig;
import app.dbhelper.FrameworkOpenHelper;
import app.focus.FocusState;
import app.net.NetworkListener;
import app.result.ResultListener;

import eu.kanade.tachiyomi.network.OkHttpExtensionsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

import rx.functions.Action1;

public final class DelegatingAdapter implements ResultListener, NetworkListener, Action1, CacheListener, EventListener.Factory, NodeVisitor {
    public final Object delegate;


    public DelegatingAdapter(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public DatabaseOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        Context context = (Context) this.delegate;
        String databaseName = configuration.name;
        DatabaseConfig databaseconfig = configuration.callback;
        String message = "Must set a non-null database name to a configuration that uses the no backup directory.";
        // getClass throws NullPointerException when the configuration has no callback, before the
        // name is even checked.
        databaseconfig.getClass();
        // A null or empty name skips the helper: the message is handed to okio.a_2.u, and null is
        // returned if that call comes back.
        if (databaseName != null && databaseName.length() != 0) {
            return new FrameworkOpenHelper(context, databaseName, databaseconfig, true, true);
        }
        okio.a_2.u(message);
        return null;
    }

    @Override
    public int computeAlignment(int totalOffset, ui.density.Density2 layoutDirection) {
       Object th = delegate;
        return ((app.layout.Alignment2) th).align(0, totalOffset, layoutDirection);
    }

    public void registerListener() {

        Function2 listener = (Function2) this.delegate;
        Object mutex = app.tracing.Tracer.lock;
        // The observers list is reassigned while Tracer.lock is held, so two registrations through
        // here cannot both read the old list and drop one listener.
        synchronized (mutex) {
            app.tracing.Tracer.observers = CollectionsKt.s(app.tracing.Tracer.observers, listener);
        }
    }
    @Override
    public void call(Object e) {
        OkHttpExtensionsKt.d((FocusState) delegate, e);
    }

    @Override
    public EventListener create(Call call) {
        EventListener listener = (EventListener) this.delegate;
        // asFactory wraps the single delegate listener, so every call is given that same listener
        // instance.
        EventListener callListener = _UtilJvmKt.asFactory(listener).create(call);
        return callListener;
    }

    /**
     * The function is read from the state on every call, so replacing the state's value redirects
     * later dispatches.
     */
    public void dispatchValue(Object o) {
        ((Function1) ((MutableState)  delegate).getValue()).invoke(o);
    }


    @Override
    public void head(Node node, int depth) {
        Element.d((StringBuilder) this.delegate, node, depth);

    }


}
