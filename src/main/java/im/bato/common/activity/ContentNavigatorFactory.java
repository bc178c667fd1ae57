/*
 * Dagger factory for ContentNavigator: get, createNavigator and newNavigator each construct a
 * fresh navigator, so no instance is shared, while getInstance returns the one factory that Holder
 * creates lazily.
 */
package im.bato.common.activity;

import dagger.internal.Factory;

public final class ContentNavigatorFactory implements Factory {

    @Override
    public Object get() {
        return createNavigator();
    }

    public ContentNavigator createNavigator() {
        return newNavigator();
    }

    public static ContentNavigatorFactory getInstance() {
        return Holder.instance;
    }

    public static ContentNavigator newNavigator() {
        return new ContentNavigator();
    }

    private static final class Holder {
        private static final ContentNavigatorFactory instance = new ContentNavigatorFactory();
    }
}
