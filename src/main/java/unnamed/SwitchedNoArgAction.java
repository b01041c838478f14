/*
 * A no-argument function that runs its wrapped action once and returns Unit. Every case, 0 to 17
 * and the default, makes the same single call, so the variant does not change behavior.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchedNoArgAction implements Function0 {

	public final int variant;

	public final Function0 action;

	/**
	 * Any int is accepted, since the default case covers values outside 0 to 17.
	 */
	public SwitchedNoArgAction(int classId, Function0 action) {
		this.variant = classId;
		this.action = action;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				this.action.invoke();
				break;
			case 1:
				this.action.invoke();
				break;
			case 2:
				this.action.invoke();
				break;
			case 3:
				this.action.invoke();
				break;
			case 4:
				this.action.invoke();
				break;
			case 5:
				this.action.invoke();
				break;
			case 6:
				this.action.invoke();
				break;
			case 7:
				this.action.invoke();
				break;
			case 8:
				this.action.invoke();
				break;
			case 9:
				this.action.invoke();
				break;
			case 10:
				this.action.invoke();
				break;
			case 11:
				this.action.invoke();
				break;
			case 12:
				this.action.invoke();
				break;
			case 13:
				this.action.invoke();
				break;
			case 14:
				this.action.invoke();
				break;
			case 15:
				this.action.invoke();
				break;
			case 16:
				this.action.invoke();
				break;
			case 17:
				this.action.invoke();
				break;
			default:
				this.action.invoke();
				break;
		}
		// Unit is returned whatever the action produced; the action's own result is dropped.
		return Unit.INSTANCE;
	}
}
