package unnamed

/**
 * Liest oder aktualisiert die Daten eines [zl0], je nach [kind].
 */
class wl0 private constructor(
	val kind: Int,
	val store: zl0,
	val source: Any?,
	val target: Any?,
) : suspend () -> Any? {

	constructor(store: zl0, context: ii0, transform: xe1) : this(1, store, context, transform)

	constructor(ref: af3, store: zl0, counter: ye3) : this(0, store, ref, counter)

	override suspend fun invoke(): Any? = when (kind) {
		0 -> {
			val ref = source as af3
			val counter = target as ye3
			// On xi0 the counter comes from store.j(ref.j, true) instead, and ref.j may already
			// hold store.i().
			try {
				ref.j = store.i()
				counter.j = (store.g().a() as Number).toInt()
			} catch (e: xi0) {
				counter.j = (store.j(ref.j, true) as Number).toInt()
			}
			Unit
		}
		else -> {
			val current = zl0.f(store, true) as vk0
			val newData = yx1.J(source as ii0, p(target as xe1, current, null))
			val data = current.b
			// The stored data must not have been changed in place while the transform ran
			check((data?.hashCode() ?: 0) == current.c) {
				"Data in DataStore was mutated but DataStore is only compatible with Immutable types."
			}
			// Writes only when the transform changed the data, so an equal result causes no write.
			if (current.b != newData) {
				store.j(newData, true)
			}
			newData
		}
	}
}
