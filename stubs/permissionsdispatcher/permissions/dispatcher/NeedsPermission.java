// Stand-in for PermissionsDispatcher's NeedsPermission annotation (permissions.dispatcher; no served
// version fits the support library): marks the method that needs the named permissions. The
// dispatcher classes that act on it are the app's own.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    String[] value();
}
