/*
 * Stateless provider for ServerConfigImpl. create returns one shared factory, and get builds a new
 * ServerConfigImpl on every call. Being in the same package lets it reach the package-private
 * constructor.
 */
package com.talronor.erpxt.mbr.dagger.impl;

import di.Provider;

public final class ServerConfigImpl_Factory implements Provider<ServerConfigImpl> {

    public static ServerConfigImpl_Factory create() {
        return InstanceHolder.instance();
    }

    public static ServerConfigImpl newInstance() {
        return new ServerConfigImpl();
    }

    @Override
    public ServerConfigImpl get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final ServerConfigImpl_Factory INSTANCE = new ServerConfigImpl_Factory();

        static ServerConfigImpl_Factory instance() {
            return INSTANCE;
        }
    }
}
