// Stand-in for PermissionsDispatcher's PermissionRequest (permissions.dispatcher; no served version
// fits the support library): a pending request that a rationale either goes on with or drops.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
