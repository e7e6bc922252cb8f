package model

/** A selectable entry of a list, by its id (tasks.DispatchLambda kinds 9 and 15 toggle it in a selection). */
class Entry(@JvmField val id: String)
