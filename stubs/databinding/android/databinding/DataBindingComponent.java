// Stands in for the support library's data-binding runtime (android.databinding), written from the
// callers. The generated DataBindingComponent has a getter per instance binding adapter; the app's
// adapters are all static, so no caller asks it for anything.
package android.databinding;

public interface DataBindingComponent {
}
