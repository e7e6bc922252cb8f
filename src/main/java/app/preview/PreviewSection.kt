package app.preview

/** The recommendations import preview (ActionDialogContent case 2): the file's titles, each marked when already in the library. */
class PreviewSection(@JvmField val items: List<PreviewItem>)
