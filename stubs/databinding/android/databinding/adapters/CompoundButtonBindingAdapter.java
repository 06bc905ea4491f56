// Stands in for the support library's data-binding runtime (android.databinding), written from the
// callers.
package android.databinding.adapters;

import android.databinding.BindingAdapter;
import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    /** Checks or unchecks the button only when its state differs, so no listener fires needlessly. */
    @BindingAdapter("android:checked")
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
