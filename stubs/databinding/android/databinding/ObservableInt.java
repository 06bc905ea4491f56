// Stands in for the support library's data-binding runtime (android.databinding), written from the
// callers.
package android.databinding;

/** Holds an int; set notifies (field id 0) when the value changes. */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
