/*
 * A function reference for the Kotlin runtime, built from owner, name and signature, with its
 * flags passed through to the base class.
 */
package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionReferenceImpl as FunctionReferenceBase

open class ReflectiveFunctionReference(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) : FunctionReferenceBase(arity, receiver, owner, name, signature, flags) {
    /**
     * Builds an unbound reference.
     */
    constructor(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : this(
            arity,
            flags,
            owner,
            CallableReference.NO_RECEIVER,
            name,
            signature
    )
}
