package app.flow3

/** ScrollEndCheck under the name CallbackFlowLambda builds it with: kind 0 the grid's near-end check, 1 its scroll offset. */
typealias CompositionScope = ScrollEndCheck
