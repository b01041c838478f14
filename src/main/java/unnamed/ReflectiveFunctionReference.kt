package unnamed

import kotlin.jvm.internal.CallableReference

open class ReflectiveFunctionReference(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) : FunctionReferenceBase(arity, flags, owner, receiver, name, signature) {
    /**
     * This constructor reorders the arguments and passes NO_RECEIVER, so the reference is unbound.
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
