// Stands in for the support library's data-binding runtime (android.databinding), written from the
// callers.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Inflates layouts and binds them. The binding class of layout "foo_bar" is
 * com.pelvilin.android.phoneapp.databinding.FooBarBinding; its static bind(View,
 * DataBindingComponent) is called by reflection (the real runtime uses a generated mapper).
 */
public class DataBindingUtil {
    private static final String BINDING_PACKAGE = "com.pelvilin.android.phoneapp.databinding.";

    private static final Map<String, Method> BIND_METHODS = new HashMap<>();

    /**
     * Always null, because this stub has no setDefaultComponent; the real DataBindingUtil lets an
     * app set one, which every overload here would then pass along.
     */
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /** Returns the root's binding, making it from the root's "layout/<name>_0" tag if it has none. */
    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding != null) {
            return (T) binding;
        }
        Object tag = root.getTag();
        String layoutName = tag instanceof String ? layoutNameOfTag((String) tag) : null;
        if (layoutName == null) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return (T) callBind(layoutName, root, bindingComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        View decorView = activity.getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
        return bindToAddedViews(bindingComponent, contentView, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding != null) {
            return (T) binding;
        }
        String layoutName = root.getResources().getResourceEntryName(layoutId);
        return (T) callBind(layoutName, root, bindingComponent);
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component,
            ViewGroup parent, int startChildren, int layoutId) {
        final int childrenAdded = parent.getChildCount() - startChildren;
        // A layout that adds several roots throws here, while the real DataBindingUtil binds all
        // the added roots together.
        if (childrenAdded != 1) {
            throw new IllegalStateException("Layout " + parent.getResources().getResourceEntryName(layoutId)
                    + " added " + childrenAdded + " root views; only single-root layouts are bound");
        }
        return bind(component, parent.getChildAt(parent.getChildCount() - 1), layoutId);
    }

    /** "layout/activity_main_0" (or "layout-land/activity_main_0") gives "activity_main". */
    private static String layoutNameOfTag(String tag) {
        int slash = tag.indexOf('/');
        int underscore = tag.lastIndexOf('_');
        if (!tag.startsWith("layout") || slash < 0 || underscore <= slash + 1) {
            return null;
        }
        return tag.substring(slash + 1, underscore);
    }

    private static ViewDataBinding callBind(String layoutName, View root, DataBindingComponent component) {
        Method bind;
        synchronized (BIND_METHODS) {
            bind = BIND_METHODS.get(layoutName);
            if (bind == null) {
                String className = BINDING_PACKAGE + bindingClassName(layoutName);
                try {
                    Class<?> cls = Class.forName(className, true, DataBindingUtil.class.getClassLoader());
                    bind = cls.getMethod("bind", View.class, DataBindingComponent.class);
                } catch (ClassNotFoundException | NoSuchMethodException e) {
                    // A layout without a binding class throws here; the real runtime's generated
                    // mapper returns null for a layout it does not know.
                    throw new IllegalArgumentException("No binding class " + className
                            + " for layout " + layoutName, e);
                }
                BIND_METHODS.put(layoutName, bind);
            }
        }
        try {
            return (ViewDataBinding) bind.invoke(null, root, component);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** activity_main -> ActivityMainBinding, as the data-binding compiler names them. */
    private static String bindingClassName(String layoutName) {
        StringBuilder sb = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return sb.append("Binding").toString();
    }
}
