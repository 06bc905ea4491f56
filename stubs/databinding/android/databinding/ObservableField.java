// Stands in for the support library's data-binding runtime (android.databinding), written from the
// callers.
package android.databinding;

/** Holds one value; set notifies (field id 0) when a different object is stored. */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    /** Like the real one, "changed" means a different reference. */
    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
