/*
 * Ties a loader manager to its host. On construction it looks up the LoaderViewModel in the given
 * store under a key built from the model class's qualified name, using LoaderViewModel.FACTORY.
 * toString prints the identity hashes of the manager and the host, together with the host's class
 * name, for debugging.
 */
package app.loader;

import androidx.fragment.app.d0_2;
import androidx.lifecycle.z0;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import provider.ModelProvider;

public final class LoaderManagerImpl extends LoaderManager {

    public final d0_2 host;

    public LoaderManagerImpl(d0_2 host, z0 store) {
        this.host = host;
        store.getClass();
        v4.DefaultExtras extras = v4.DefaultExtras.INSTANCE;
        extras.getClass();
        ModelProvider modelProvider = new ModelProvider(store, LoaderViewModel.FACTORY, extras);
        // Kotlin reports no qualified name for local or anonymous classes, and the key below needs
        // one, so a null name goes to the error path.
        KClass kotlinClass = JvmClassMappingKt.getKotlinClass(LoaderViewModel.class);
        kotlinClass.getClass();
        String qualifiedName = kotlinClass.getQualifiedName();
        if (qualifiedName != null) {
            // The key is the lifecycle library's default-key prefix plus the class name, so every
            // construction against the same store reaches the one model stored under it.
            LoaderViewModel viewModel = (LoaderViewModel) modelProvider.get(kotlinClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            return;
        }
        okio.a_2.u("Local and anonymous classes can not be ViewModels");
        throw null;
    }

    @Override
    public final String toString() {
        // Output takes the form LoaderManager{1b6d3586 in Host{4554617c}}, where the hex values
        // are the manager's and the host's identity hashes.
        StringBuilder sb = new StringBuilder(128);
        sb.append("LoaderManager{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" in ");
        d0_2 owner = this.host;
        String simpleName = owner.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the full binary name is used and cut
        // after its last '.'; a.b.Host$1 becomes Host$1.
        if (simpleName.length() <= 0) {
            simpleName = owner.getClass().getName();
            int lastIndexOf = simpleName.lastIndexOf(46);
            // A name with no '.' gives -1 and is kept whole.
            if (lastIndexOf > 0) {
                simpleName = simpleName.substring(lastIndexOf + 1);
            }
        }
        sb.append(simpleName);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(owner)));
        sb.append("}}");
        return sb.toString();
    }
}
