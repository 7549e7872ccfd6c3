/*
 * Holds the environment and Android context that SsoClientImpl passes to its token-login client.
 * SsoClientImpl calls setEnvironment whenever its own environment changes.
 */
package sso.client;

import android.content.Context;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ClientConfig {
    private SingletonHolder holder;
    private SsoClient.Environment2 environment;
    private final Context context;

    private final ReentrantReadWriteLock envLock = new ReentrantReadWriteLock();

    private final ReentrantReadWriteLock tokenLock = new ReentrantReadWriteLock();

    private final ReentrantReadWriteLock cacheLock = new ReentrantReadWriteLock();

    public ClientConfig(SsoClient.Environment2 environment, Context context) {
        // Every instance stores the same single SingletonHolder constant.
        this.holder = SingletonHolder.INSTANCE;
        this.environment = environment;
        this.context = context;
    }

    public void setEnvironment(SsoClient.Environment2 environment) {
        this.environment = environment;
    }
}
