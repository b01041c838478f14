/*
 * Adds composable items to the ComposeScope it is invoked with. First comes a header built from
 * colors, then a tab body only when selectedTab's list is non-empty. After that comes one
 * SeriesCategorySection per entry in tabs.items. The body and every section receive the same
 * scope, tabIndexState and selectedTab objects, so they all work on shared state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;
import java.util.List;

public final class TabsContent implements SuspendFunction1 {
   public final CategoryList tabs;
   public final CountHolder colors;
   public final State selectedTab;
   public final AppLanguage scope;
   public final SuspendFunction1 headerContent;
   public final Empty tabIndexState;
   public final SuspendFunction1 tabContent;
   public final MutableState selectedIndex;

   public TabsContent(CategoryList tabs, CountHolder colors, State selectedTab, AppLanguage scope, SuspendFunction1 headerContent, Empty tabIndexState, SuspendFunction1 tabContent, MutableState selectedIndex) {
      this.tabs = tabs;
      this.colors = colors;
      this.selectedTab = selectedTab;
      this.scope = scope;
      this.headerContent = headerContent;
      this.tabIndexState = tabIndexState;
      this.tabContent = tabContent;
      this.selectedIndex = selectedIndex;
   }

   @Override
   public final Object invoke(Object value) {
      ComposeScope composeScope = (ComposeScope) value;
      // Throws NullPointerException if the scope is null.
      composeScope.getClass();
      ComposeScopes.addContent$default(composeScope, null, ComposableLambdaKt.composableLambdaInstance(485105318, true, new HeaderLambda(this.colors, 1)), 3);
      State selectedTab = this.selectedTab;
      boolean empty = ((List) selectedTab.getValue()).isEmpty();
      AppLanguage scope = this.scope;
      Empty tabIndexState = this.tabIndexState;
      if (!empty) {
         ComposeScopes.addContent$default(composeScope, null, ComposableLambdaKt.composableLambdaInstance(557095617, true, new TabsBodyLambda(scope, this.headerContent, tabIndexState, selectedTab, 1)), 3);
      }

      // Each section gets its 0-based position in tabs.items; for example, the third category gets
      // 2.
      int index = 0;
      for (CategoryItem item : (ArrayList<CategoryItem>) this.tabs.items) {
         String title = item.title;
         SeriesCategorySection section = new SeriesCategorySection(item, scope, index, tabIndexState, this.tabContent, selectedTab, this.selectedIndex);
         // Sections pass the title explicitly with mask 2, while the header and body pass null
         // with mask 3 to take the default.
         ComposeScopes.addContent$default(composeScope, title, ComposableLambdaKt.composableLambdaInstance(134211567, true, section), 2);
         index++;
      }

      return Unit.INSTANCE;
   }
}
