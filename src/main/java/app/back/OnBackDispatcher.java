/*
 * Collects back callbacks in a RunnableOwner and links them to lifecycles and to the platform back
 * dispatcher. The constructor gives the owner a DelegatingAdapter over this instance as its
 * dispatch handler, fresh registry and callback sets, and a NoOpBackCallback. attach adds one
 * BackCallbackImpl per lifecycle owner, and the owner's start and stop events then toggle it.
 */
package app.back;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.backcompat.DispatcherCallback;

import app.library.RunnableOwner;

import java.util.LinkedHashSet;

public final class OnBackDispatcher {
    public final Runnable onBack;

    public final RunnableOwner dispatcher;
    public OnBackDispatcher(Runnable onBack) {
        this.onBack = onBack;
        DelegatingAdapter delegatingAdapter = new DelegatingAdapter(this);
        RunnableOwner owner2= new RunnableOwner();
        owner2.dispatchHandler = delegatingAdapter;
        owner2.registry = new app.backcompat.CallbackRegistry();
        new LinkedHashSet();
        owner2.callbacks = new LinkedHashSet();
        owner2.inputCallbacks = new LinkedHashSet();

        this.dispatcher = owner2;
        dispatcher.add(new NoOpBackCallback());
    }

    public final void attach(LifecycleOwner lifecycle, ComponentBackDispatcher handler) {
        lifecycle.getClass();


        handler.getClass();
        Lifecycle ownerLifecycle = lifecycle.getLifecycle();

        // The cast means a Lifecycle that is not a LifecycleRegistry throws here. An owner that is
        // already destroyed gets nothing registered.
        if (((LifecycleRegistry) ownerLifecycle).getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        NavigationEventAdapter  path = new NavigationEventAdapter(lifecycle, handler);
        BackCallbackImpl destination = handler.createNavigationEventHandler$activity(path);
        // The callback starts disabled. Adding the observer below replays events up to the owner's
        // current state, so an owner that has already started enables it at once.
        destination.setEnabled(false);
        RunnableOwner.addCallback(this.dispatcher, destination);
        BackCallbackLifecycleObserver observer = new BackCallbackLifecycleObserver(destination, this, ownerLifecycle);
        ownerLifecycle.addObserver(observer);
        handler.addCloseable$activity(observer);


    }

    public final void registerOnDispatcher(OnBackInvokedDispatcher onBackInvokedDispatcher) {
        onBackInvokedDispatcher.getClass();
        // 0 and 1000000 are the platform's PRIORITY_DEFAULT and PRIORITY_OVERLAY; they are added
        // to the owner with 1 and 0 respectively.
        DispatcherCallback defaultPriorityCallback = new DispatcherCallback(onBackInvokedDispatcher, 0);
        DispatcherCallback overlayPriorityCallback = new DispatcherCallback(onBackInvokedDispatcher, 1000000);
        RunnableOwner owner = this.dispatcher;

        owner.addWithPriority(defaultPriorityCallback, 1);
       owner.addWithPriority(overlayPriorityCallback, 0);
    }

}
