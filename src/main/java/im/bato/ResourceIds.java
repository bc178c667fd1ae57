package im.bato;

/**
 * Resource ids used by the app's custom views, grouped by type. Each constant points at the
 * resource of the same name in R.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Attribute sets of the custom views, declared in res/values/attrs_widgets.xml. */
    public static final class Styleables {
        public static final int[] CircleProgressBar = R.styleable.BatoCircleProgressBar;
        public static final int[] CircleImageView = R.styleable.BatoCircleImageView;

        private Styleables() {
        }
    }
}
