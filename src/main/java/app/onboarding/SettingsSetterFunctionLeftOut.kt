// First-commit member of app.onboarding.SettingsSetterFunction that can't compile, kept out of the build (listed in
// left-out.txt), inside the member it belongs to: invoke's else branch (caseIndex 14, the second constructor) is a
// library copy (a foundation text field's selection handles over y.f_2, y.d_2, app.forward.k_2, app.collections.f0_2,
// R8 names no file declares; no app path builds it). The built class keeps it reduced to a throw.
package app.onboarding

import app.forward.k_2
import kotlinx.coroutines.launch
import app.collections.f0_2
import y.d_2
import y.f_2

class SettingsSetterFunction {
    /**
     * The when holds only an else branch, so every caseIndex reaches the same body.
     */
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        else -> {
            // The cast throws ClassCastException when value is not a Boolean, including null,
            // before the receiver is read.
            value as Boolean
            val target = receiver as f_2
            val entries: f0_2 = target.G
            // true only calls f1 and returns; false runs the scan and then the reset.
            if (value) {
                target.f1()
            } else {
                // With s null no jobs are launched at all, neither for the entries nor for I.
                if (target.s != null) {
                    // Walks the occupied slots of the hash table and launches a job for each stored entry.
                    val elements = entries.c
                    val metadata = entries.a
                    // With fewer than two metadata words, lastIndex is negative and no slots are
                    // scanned.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        // group counts metadata words from 0 up to lastIndex inclusive.
                        var group = 0
                        while (true) {
                            // Each Long packs eight one-byte slot markers, the lowest byte
                            // belonging to the first slot.
                            var slots = metadata[group]
                            // A group is skipped only when every byte has its high bit set and its
                            // low bit clear, so no slot in it is occupied.
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // This gives 8 slots for every group except the last, which gives
                                // 7. For example, group 2 with lastIndex 2 gives 8 - 1 = 7.
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // A byte below 0x80 marks an occupied slot.
                                    if ((slots and 0xffL) < 0x80L) {
                                        // The element index is group * 8 + slot, so group 2, slot
                                        // 3 is element 19.
                                        val item = elements[(group shl 3) + slot] as k_2
                                        // Each job is launched on the scope from I0() and passes
                                        // d_2 the target and the entry, with 0 as the last
                                        // argument.
                                        target.I0().launch(block = d_2(target, item, null, 0))
                                    }
                                    // Shifting right by 8 moves the next slot's byte into the low
                                    // byte, the only part compared.
                                    slots = slots shr 8
                                }
                                // Only the last group yields a count below 8, so this ends the
                                // walk once that group has been scanned.
                                if (count != 8) {
                                    break
                                }
                            }
                            // This ends the walk when the final group held no occupied slot and
                            // was skipped.
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    target.I?.let { item ->
                        target.I0().launch(block = d_2(target, item, null, 1))
                    }
                }
                // Clearing runs after the scan so every entry gets its job first. It also runs
                // when s is null.
                entries.c()
                target.I = null
                target.g1()
            }
            // This branch always returns Unit.
            Unit
        }
    }
}
