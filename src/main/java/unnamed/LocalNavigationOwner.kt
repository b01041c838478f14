/*
 * Finds the navigation event dispatcher owner for the calling composable. A provided
 * CompositionLocal value wins; otherwise the lookup climbs the View hierarchy from the hosting
 * view and returns the first owner stored as a tag.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.core.viewtree.getParentOrViewTreeDisjointParent as getParentOrViewTreeDisconnectedParent
import androidx.navigationevent.NavigationEventDispatcherOwner
import com.bririro.app.R

/**
 * Defaults to null, so leaving it unprovided makes the lookup fall through to the View tree.
 */
val LocalNavigationEventDispatcherOwner: ProvidableCompositionLocal<NavigationEventDispatcherOwner?> =
    compositionLocalOf { null }

/**
 * Resolves the NavigationEventDispatcherOwner from the CompositionLocal or View tree.
 */
@Composable
fun currentDispatcherOwner(): NavigationEventDispatcherOwner? {
    // The walk ends at the first view whose tag holds an owner, or when the parent step yields no
    // View, giving null.
    return LocalNavigationEventDispatcherOwner.current
        ?: generateSequence(LocalView.current as View?) { it.getParentOrViewTreeDisconnectedParent() as? View }
            .firstNotNullOfOrNull { it.getTag(R.id.view_tree_navigation_event_dispatcher_owner) as? NavigationEventDispatcherOwner }
}
