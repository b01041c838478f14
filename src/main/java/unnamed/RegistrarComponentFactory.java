/*
 * A Firebase ComponentFactory that sends create to one of eleven static registrar methods, chosen
 * by index, and passes the ComponentContainer straight through. It returns whatever that method
 * returns. One class can therefore serve as the factory for many component registrations, each
 * built with its own index.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class RegistrarComponentFactory implements ComponentFactory {
  public final int index;

  public RegistrarComponentFactory(int index) {
    this.index = index;
  }

  @Override
  public final Object create(ComponentContainer componentContainer) {
    // Indexes 0 through 9 each have their own call; any other index, negative ones included, falls
    // to TransportRegistrar.a.
    return switch (index) {
      case 0 -> DefaultUserAgentPublisher.a(componentContainer);
      case 1 -> ExecutorsRegistrar.g(componentContainer);
      case 2 -> ExecutorsRegistrar.e(componentContainer);
      case 3 -> ExecutorsRegistrar.a(componentContainer);
      case 4 -> ExecutorsRegistrar.d(componentContainer);
      case 5 -> FirebaseInstallationsRegistrar.a(componentContainer);
      case 6 -> FirebaseSessionsRegistrar.b(componentContainer);
      case 7 -> FirebaseSessionsRegistrar.a(componentContainer);
      case 8 -> TransportRegistrar.c(componentContainer);
      case 9 -> TransportRegistrar.b(componentContainer);
      default -> TransportRegistrar.a(componentContainer);
    };
  }
}
