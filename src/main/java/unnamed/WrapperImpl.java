/*
 * An Interaction that only holds a press interaction as delegate and adds no behavior of its own.
 */
package unnamed;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;

public final class WrapperImpl implements Interaction {

	public final PressInteraction.Press delegate;

	public WrapperImpl (PressInteraction.Press d){
		this.delegate = d;
	}

}
