/*
 * Immutable value holding a scheme name and two Rgb triples, primary and secondary. Rgb keeps
 * three ints that are set once in its constructor. It reads them in two ways: as red, green and
 * blue components, and through the alias getters as the resource ids of a dialog row. One triple
 * can therefore carry either meaning, depending on which getters the caller uses.
 */
package im.bato.common;

public class ColorScheme {

    private String name;
    private Rgb primary;
    private Rgb secondary;

    public ColorScheme(String name, Rgb primary, Rgb secondary) {
        this.name = name;
        this.primary = primary;
        this.secondary = secondary;
    }

    public String getName() {
        return name;
    }

    public Rgb getPrimary() {
        return primary;
    }

    public Rgb getSecondary() {
        return secondary;
    }

    public static class Rgb {
        private int red;
        private int green;
        private int blue;

        public Rgb(int red, int green, int blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public int getRed() {
            return red;
        }
        public int getGreen() {
            return green;
        }
        public int getBlue() {
            return blue;
        }

        // As a dialog row (BaseFragment.showConfirm, ActionRowBinding) the three values are the
        // row's title string, tint color and icon drawable resource ids.
        public int getTitleRes() {
            return red;
        }

        public int getColorRes() {
            return green;
        }

        public int getIconRes() {
            return blue;
        }
    }
}
