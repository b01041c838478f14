/*
 * Renders one row of a lazily built list of strings and picks its layout by kind: 0 draws a chip,
 * and any other value builds a layout node with a rounded, colour-coded, clickable background and
 * a text label. The lazy list calls invoke for each row with the item scope, index, composer and
 * changed-bit mask. The row looks up its string in items, compares it with selectedName and passes
 * on a remembered click action that wraps onSelect and the item. Remembered values come from the
 * composer's slot table in call order, so the order of the rememberedValue calls must stay the
 * same on every recomposition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * The cast in invoke throws if the element at an index is null or not a String; a null
 * selectedName never equals an item, so no row is then selected.
 */
class SelectableItemContent(
    val items: List<*>,
    val selectedName: String?,
    val onSelect: ue1,
    val kind: Int
) : bf1 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as l22
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Bits 1–2 of the mask describe scope: if the caller left them zero, the composer
                // is asked and 4 (changed) or 2 (unchanged) is recorded; bits 4–5 do the same for
                // index with 32 or 16.
                var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                // Example: scope unchanged (2), index unchanged (16) and the caller's bit 0x80 set
                // give 146, so the body runs only if the composer is not skipping; a changed scope
                // (4) or index (32) clears a masked bit and forces the body.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(802480018, dirty, -1,
                                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }
                    val item = items[index] as String
                    composer.startReplaceGroup(-914135896)
                    val selected = selectedName == item
                    val onSelect = this.onSelect
                    // The click action is rebuilt when onSelect or the item changes, so a reused
                    // row never keeps an action bound to its previous item; otherwise the stored
                    // instance is reused.
                    val invalid = composer.changed(onSelect) or composer.changed(item)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = SelectItemAction(onSelect, item, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    Chips.Chip(item, selected, onClick as te1, composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val scope = p1 as l22
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(802480018, dirty, -1,
                                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }
                    val item = items[index] as String
                    // This group key differs from the chip branch's, so the two layouts never
                    // share slot contents.
                    composer.startReplaceGroup(-1503278115)
                    val selected = item == selectedName
                    // Remembered without keys, the hover flag is created once per row, starts
                    // false and survives recompositions.
                    var hoverState = composer.rememberedValue()
                    if (hoverState === Composer.Empty) {
                        hoverState = mutableStateOf(false)
                        composer.updateRememberedValue(hoverState)
                    }
                    val hovered = hoverState as MutableState<Boolean>
                    val radius = 20f
                    val shape = dj3.b(radius)
                    // Reading hovered.value below subscribes this row to the remembered state, so
                    // any write to it through the callback built here recomposes the row.
                    var onHover = composer.rememberedValue()
                    if (onHover === Composer.Empty) {
                        onHover = HoverStateSetter(hovered, 3)
                        composer.updateRememberedValue(onHover)
                    }
                    // Selected items use the accent colour, hovered ones a faded accent
                    val background = sy4.n(
                            be0.r(xh2.b.focusHighlight(shape, onFocusChanged = onHover as ue1), dj3.b(radius)),
                            if (selected) AppColors.accent
                            else if (hovered.value) o70.c(AppColors.accent, 0.3f) else o70.c(o70.d, 0.08f),
                            wt1.b)
                    val onSelect = this.onSelect
                    val invalid = composer.changed(onSelect) or composer.changed(item)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = SelectItemAction(onSelect, item, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    val modifier = hd2.N(be0.q(background, false, null, onClick as te1, 15), 16f, 8f)
                    val measurePolicy = ru.d(h8.k, false)
                    val keyHash = composer.compositeKeyHashCode
                    // Folds the 64-bit key into an Int by XORing its high half into the low half;
                    // for 0x1_0000_0002 the result is 1 xor 2 = 3.
                    val compositeKeyHash = (keyHash ushr 32 xor keyHash).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = hu.C0(composer, modifier)
                    val factory = ic0.b
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // First composition creates the node from the factory; later passes reuse the
                    // existing node.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val nodeUpdater = Updater<jc0>(composer)
                    nodeUpdater.set(measurePolicy, ic0.e)
                    nodeUpdater.set(localMap, ic0.d)
                    // init writes only for a newly inserted node, while reconcile runs on every
                    // pass.
                    nodeUpdater.init(compositeKeyHash, ic0.f)
                    nodeUpdater.reconcile(ic0.g)
                    nodeUpdater.set(materialized, ic0.c)
                    val fontSize = tu3.o(14)
                    val fontWeight = if (selected) yb1.o else yb1.m
                    ob4.b(item, null, if (selected) o70.d else o70.c(o70.d, 0.7f), fontSize, fontWeight, 0L, null, 0L, 2, false, 1, 0, null,
                            null, composer, 3072, 3120, 120786)
                    // endNode pairs with startReusableNode and must come before endReplaceGroup,
                    // so the text emitted above becomes this node's child.
                    composer.endNode()
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
