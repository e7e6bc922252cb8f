/*
 * Wraps three untyped arguments and a numeric id in a no-argument function, and invoke switches on
 * the id to decide what to do with them. Each branch casts first, second and third to the types it
 * expects. Ids 8, 9, 15 and 16 flip the selection of a name or entry. Ids 0–7, 10–14 and 17–20
 * throw. Any other id submits a search: it cleans up the history, launches a local or remote list
 * action, and then clears expanded.
 */
package app.tasks

import com.renvono.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.Entry
import app.model.MainUiState
import viewmodel.Lists
import viewmodel.LocalListAction
import app.library.MainViewModel
import viewmodel.RemoteListAction
import viewmodel.SourceType

/**
 * Arguments are only checked when invoke runs, so passing types that do not match the id fails
 * there with a ClassCastException rather than at construction.
 */
class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val id: Int,
) : () -> Any? {


    @Suppress("SpellCheckingInspection", "UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every branch that does not throw returns Unit, so callers get no data back.
        return when (id) {

            // These ids are not handled; invoking with any of them always throws
            // IllegalStateException with its message.
            0 -> throw IllegalStateException("library-copy branch: compose-foundation lazy layout beyond-bounds")
            1 -> throw IllegalStateException("library-copy branch: compose-runtime composer slot insertion")
            2 -> throw IllegalStateException("library-copy branch: work-runtime unique work update")
            3 -> throw IllegalStateException("library-copy branch: compose-foundation lazy grid prefetch")
            4 -> throw IllegalStateException("library-copy branch: work-runtime network callback unregister")
            5 -> throw IllegalStateException("library-copy branch: compose-foundation lazy grid item provider")
            6 -> throw IllegalStateException("library-copy branch: compose-runtime composition recorder")
            7 -> throw IllegalStateException("library-copy branch: compose-foundation bring into view")


            8 -> {
                run {
                    val viewModel = first as MainViewModel
                    val key = second as String
                    // This is a toggle: a key already in selectedNames is passed with false, and
                    // any other key with true. Membership is read from the state captured at
                    // construction, not from the view model's current state.
                    viewModel.setNameSelected(key, !(third as MainUiState).selectedNames.contains(key))
                    Unit

                }
            }


            9 -> {
                run {
                    val viewModel = first as MainViewModel
                    val entry = second as Entry
                    val uiState = third as MainUiState
                    // Same toggle as id 8, but keyed by entry.id against selectedIds.
                    viewModel.setIdSelected(entry.id, !uiState.selectedIds.contains(entry.id))
                    Unit

                }
            }


            10 -> throw IllegalStateException("library-copy branch: compose-foundation lazy grid layout info")
            11 -> throw IllegalStateException("library-copy branch: compose-foundation lazy grid layout info")
            12 -> throw IllegalStateException("library-copy branch: okhttp certificate pinner")
            13 -> throw IllegalStateException("library-copy branch: okhttp connect plan")
            14 -> throw IllegalStateException("library-copy branch: object pool release")


            15 -> {
                run {
                    val onSelect = first as (String, Boolean) -> Unit // 选择回调
                    val entry = second as Entry
                    val selected = third as Set<String> // 选中集合
                    // For example, entry.id "a" with selected {"a"} calls onSelect("a", false).
                    onSelect.invoke(entry.id, !selected.contains(entry.id))
                    Unit

                }
            }

            16 -> {
                run {
                    val onSelect = first as (String, Boolean) -> Unit
                    val key = second as String
                    val selected = third as Set<String>
                    // Same as id 15, but with a plain string key.
                    onSelect.invoke(key, !selected.contains(key))
                    Unit

                }
            }


            // Ids 17 to 20 also always throw.
            17 -> throw IllegalStateException("no caller in the tree: kind 17 (the choice dialog's confirm)")
            18 -> throw IllegalStateException("no caller in the tree: kind 18 (the error dialog)")
            19 -> throw IllegalStateException("no caller in the tree: kind 19 (the dialog's action)")
            20 -> throw IllegalStateException("no caller in the tree: kind 20 (the source and view options)")

            else -> {
                // Reached for id 21 and above and for any negative id.
                run {
                    val vm = first as MainViewModel
                    val query = second as String
                    val expanded = third as f1.j1_2<Any?>

                    var flow = vm.uiState
                    // Because of the trim, a query of only spaces skips all the work below but
                    // still clears expanded.
                    val q = query.trim()

                    if (q.isNotBlank()) {
                        val current = flow.value as MainUiState
                        // Drops earlier entries equal to q ignoring case. For example, history
                        // [Cats, dogs] with q "cats" becomes [dogs].
                        val updatedHis = Lists.copyToArrayList(current.searchHistory).filterNot { (it as String).equals(q, ignoreCase = true) }

                        val newHis = Lists.copyToArrayList(updatedHis)
                        // A LOCAL source needs no account; every other source type needs a
                        // selected user.
                        if (current.sourceType == SourceType.LOCAL) {
                            androidx.lifecycle.o0_2.g(vm).launch(
                                block = LocalListAction(vm, current, q, newHis, null) as suspend CoroutineScope.() -> Unit
                            )

                        } else {
                            val selectedUser = vm.repository.accounts.selectedUser()
                            if (selectedUser == null) {
                                // With no selected user, nothing is launched and only a message is
                                // set on the state.
                                flow.update {
                                    (it as MainUiState).copy(
                                        message = vm.getString(R.string.msg_connect_before_custom_lists),
                                    )
                                }
                            } else {
                                androidx.lifecycle.o0_2.g(vm).launch(
                                    block = RemoteListAction(vm, selectedUser, current, q, newHis, null) as suspend CoroutineScope.() -> Unit
                                )

                            }

                        }
                    }

                    // Runs on every path. Since launch does not wait, this runs before any
                    // launched action finishes.
                    expanded.value = null


                    Unit

                }
            }
        }

    }

}
