/*
 * Stateless provider for BuildConfigProviderImpl. create hands out one shared factory, while get
 * builds a fresh object on every call, so injected instances are never shared.
 */
package com.talronor.erpxt.mbr.dagger.impl;

import di.Provider;

public final class BuildConfigProviderImpl_Factory implements Provider<BuildConfigProviderImpl> {

    public static BuildConfigProviderImpl_Factory create() {
        return InstanceHolder.instance();
    }

    public static BuildConfigProviderImpl newInstance() {
        return new BuildConfigProviderImpl();
    }

    @Override
    public BuildConfigProviderImpl get() {
        return newInstance();
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE once, thread-safely, on the first call to
     * instance().
     */
    private static final class InstanceHolder {
        private static final BuildConfigProviderImpl_Factory INSTANCE = new BuildConfigProviderImpl_Factory();

        static BuildConfigProviderImpl_Factory instance() {
            return INSTANCE;
        }
    }
}
