package node;

import kotlin.jvm.functions.Function2;

/** The type the decompiled layout code declares an Updater setter of ComposeUiNode with, under this package's name (app.node.ComposerSetter). */
public interface NodeSetter extends Function2 {
}
