package app.node;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * ComposeUiNode's constructor and Updater setters (ComposeUiNode.Companion) under the names the
 * decompiled layout code reads; the hooks run on every pass (the Function1 one is
 * ApplyOnDeactivatedNodeAssertion).
 */
public final class ComposeNodeSetters {
    public static final Function0 factory = ComposeUiNode.Companion.getConstructor();
    public static final Function0 constructor = factory, Constructor = factory, FACTORY = factory, CONSTRUCTOR = factory,
            nodeFactory = factory;

    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SetMeasurePolicy = setMeasurePolicy, SET_MEASURE_POLICY = setMeasurePolicy,
            measurePolicySetter = setMeasurePolicy, setPolicy = setMeasurePolicy;

    public static final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SetLocalMap = setLocals, setLocalMap = setLocals, SetCompositionLocalMap = setLocals,
            SetCompositionLocalScope = setLocals, SET_COMPOSITION_LOCALS = setLocals, SET_CONTEXT = setLocals,
            setCompositionContext = setLocals, setContext = setLocals, localsSetter = setLocals;

    public static final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 SetKeyHash = setKeyHash, setCompositeKeyHash = setKeyHash, SetCompositeKeyHash = setKeyHash,
            SET_COMPOSITE_KEY_HASH = setKeyHash, SET_HASH = setKeyHash, setHash = setKeyHash, keyHashSetter = setKeyHash;

    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 SetModifier = setModifier, SET_MODIFIER = setModifier, modifierSetter = setModifier;

    public static final Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
    public static final Function2 SetDensity = setDensity;

    public static final Function1 keyHashHook = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
    public static final Function1 KeyHashCallback = keyHashHook, applyKeyHash = keyHashHook, APPLY_HASH = keyHashHook,
            nodeUpdate = keyHashHook, UpdateHook = keyHashHook, finishUpdate = keyHashHook, hashUpdate = keyHashHook,
            GroupSetter = keyHashHook, initBlock = keyHashHook, initializer = keyHashHook, nodeInitializer = keyHashHook,
            initialize = keyHashHook, INIT_NODE = keyHashHook, ON_NODE_UPDATE = keyHashHook, RefreshNode = keyHashHook,
            updateNode = keyHashHook, attach = keyHashHook, applyNode = keyHashHook, onInit = keyHashHook;

    private ComposeNodeSetters() {
    }
}
