/*
 * Checks a pair of values against the pair the source currently holds.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ValuePairComparator(
    val source: PairSource,
    var config: PairConfig
) : PairComparator {
    val pairState: MutableState<PairState> = mutableStateOf(PairState(0L))
    val cache = PairCache()

    override fun compare(firstValue: PairValue, secondValue: PairValue): Boolean {
        // A null current value never equals a non-null argument, so the result is false.
        return firstValue == this.firstValue && secondValue == this.secondValue
    }


    /**
     * Not stored; every read asks the source again.
     */
    override val firstValue: PairValue?
        get() = source.currentPair().firstValue


    override val secondValue: PairValue?
        get() = source.currentPair().secondValue

}
