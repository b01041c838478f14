/*
 * A Provider whose get picks one of three static Firebase calls by kind and passes the two stored
 * objects, cast to that call's parameter types. Nothing is cached, so every get calls again.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;

public final class ProviderFactory implements Provider {
   public final int kind;
   public final Object first;
   public final Object second;

   public ProviderFactory(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
      case 0:
         // If first and second do not match the types this kind expects, the cast throws
         // ClassCastException; kinds other than 0 and 1 take the last branch.
         return ComponentRuntime.a((ComponentRuntime)this.first, (Component)this.second);
      case 1:
         return DefaultHeartBeatController.b((Context)this.first, (String)this.second);
      default:
         return FirebaseApp.b((FirebaseApp)this.first, (Context)this.second);
      }
   }
}
