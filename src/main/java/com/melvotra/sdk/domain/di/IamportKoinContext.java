/*
 * Holds one process-wide KoinApplication in a static field, reached through the INSTANCE
 * singleton. The field is null until setKoinApp runs, and each later call replaces the stored
 * application.
 */
package com.melvotra.sdk.domain.di;

import org.koin.core.KoinApplication;

public final class IamportKoinContext {

    public static final IamportKoinContext INSTANCE = new IamportKoinContext();
    private static KoinApplication koinApp;

    private IamportKoinContext() {
        super();
    }

    public final KoinApplication getKoinApp() {
        return koinApp;
    }

    public final void setKoinApp(KoinApplication koinApp) {
        IamportKoinContext.koinApp = koinApp;
    }
}
