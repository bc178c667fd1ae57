package androidx.databinding;

/**
 * The app's binding component: the binding classes reach the instance binding adapters through
 * these getters (mBindingComponent.a() and mBindingComponent.b()).
 */
public interface DataBindingComponent {

    /**
     * @return the view adapters (backgrounds, gravity, relative times, icons)
     */
    garteto.viewadapters.ViewBindings a();

    /**
     * @return the message and avatar adapters
     */
    garteto.viewadapters.MessageBinder b();
}
