/*
 * Adapts the node constructor and setter functions of ComposeUiNode.Companion to this package's
 * ComposeNode, ComposerSetter and ComposerGroup interfaces, reading each one once when the class
 * initialises. Each group of aliases below shares one wrapped instance, so any alias compares
 * equal by reference to the others in its group. NodeSetters and ComposeUiNodeFactories inherit
 * these same fields, which is why the constructor is protected rather than private.
 */
package app.node;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * ComposeUiNode's constructor and Updater setters (ComposeUiNode.Companion) under the names the
 * decompiled layout code reads; the hooks run on every pass (the Function1 one is
 * ApplyOnDeactivatedNodeAssertion), typed as the decompiled code declares them. NodeSetters and
 * ComposeUiNodeFactories are its other names.
 */
public class ComposeNodeSetters {
    /**
     * Wraps the Function0 that creates a node. The getter's function type picks which overload of
     * wrap is used.
     */
    public static final ComposeNode factory = wrap(ComposeUiNode.Companion.getConstructor());
    public static final ComposeNode constructor = factory, Constructor = factory, FACTORY = factory, CONSTRUCTOR = factory,
            nodeFactory = factory, companion = factory;

    public static final ComposerSetter setMeasurePolicy = wrap(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final ComposerSetter SetMeasurePolicy = setMeasurePolicy, SET_MEASURE_POLICY = setMeasurePolicy,
            measurePolicySetter = setMeasurePolicy, setPolicy = setMeasurePolicy;

    /**
     * Wraps the setter for resolved composition locals. The aliases that mention a context or a
     * scope all point to this same setter.
     */
    public static final ComposerSetter setLocals = wrap(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final ComposerSetter SetLocalMap = setLocals, setLocalMap = setLocals, SetCompositionLocalMap = setLocals,
            SetCompositionLocalScope = setLocals, SET_COMPOSITION_LOCALS = setLocals, SET_CONTEXT = setLocals,
            setCompositionContext = setLocals, setContext = setLocals, localsSetter = setLocals;

    public static final ComposerSetter setKeyHash = wrap(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final ComposerSetter SetKeyHash = setKeyHash, setCompositeKeyHash = setKeyHash, SetCompositeKeyHash = setKeyHash,
            SET_COMPOSITE_KEY_HASH = setKeyHash, SET_HASH = setKeyHash, setHash = setKeyHash, keyHashSetter = setKeyHash;

    public static final ComposerSetter setModifier = wrap(ComposeUiNode.Companion.getSetModifier());
    public static final ComposerSetter SetModifier = setModifier, SET_MODIFIER = setModifier, modifierSetter = setModifier;

    public static final ComposerSetter setDensity = wrap(ComposeUiNode.Companion.getSetDensity());
    public static final ComposerSetter SetDensity = setDensity;

    /**
     * Wraps ApplyOnDeactivatedNodeAssertion, the one-argument hook. Every name in the next
     * declaration, including the key-hash ones, therefore points to this hook and not to
     * setKeyHash.
     */
    public static final ComposerGroup keyHashHook = wrap(ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
    public static final ComposerGroup KeyHashCallback = keyHashHook, applyKeyHash = keyHashHook, APPLY_HASH = keyHashHook,
            nodeUpdate = keyHashHook, UpdateHook = keyHashHook, finishUpdate = keyHashHook, hashUpdate = keyHashHook,
            GroupSetter = keyHashHook, initBlock = keyHashHook, initializer = keyHashHook, nodeInitializer = keyHashHook,
            initialize = keyHashHook, INIT_NODE = keyHashHook, ON_NODE_UPDATE = keyHashHook, RefreshNode = keyHashHook,
            updateNode = keyHashHook, attach = keyHashHook, applyNode = keyHashHook, onInit = keyHashHook;

    protected ComposeNodeSetters() {
    }

    @SuppressWarnings("rawtypes")
    private static ComposeNode wrap(Function0 real) {
        // The method reference builds a new ComposeNode whose invoke forwards to the wrapped
        // function, so each call reaches ComposeUiNode's own code.
        return real::invoke;
    }

    @SuppressWarnings("rawtypes")
    private static ComposerSetter wrap(Function2 real) {
        // Forwards both arguments to the wrapped setter, the node first and then the value.
        return real::invoke;
    }

    @SuppressWarnings("rawtypes")
    private static ComposerGroup wrap(Function1 real) {
        return real::invoke;
    }
}
