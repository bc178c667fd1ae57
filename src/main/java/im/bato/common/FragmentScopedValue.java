package im.bato.common;

import androidx.fragment.app.Fragment;

// Holds a value that is dropped, and the callback unregistered, once the fragment manager reports the owning fragment.
public class FragmentScopedValue<T> {
    private T value;

    public FragmentScopedValue(Fragment fragment, T value) {
        // The fragment must already have a fragment manager here, or the next call throws a
        // NullPointerException.
        final androidx.fragment.app.FragmentManager fm = fragment.getFragmentManager();

        fm.registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(androidx.fragment.app.FragmentManager manager, Fragment f) {
                // Events for other fragments leave the value in place.
                if (f == fragment) {
                    FragmentScopedValue.this.value = null;
                    fm.unregisterFragmentLifecycleCallbacks(this);
                }
            }
        }, false);

        this.value = value;
    }

    public T getValue() {
        return value;
    }

    /**
     * The same value as getValue: null once the fragment's view is destroyed.
     */
    public T get() {
        return value;
    }
}
