package app.report;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ReportViewModelKey implements Provider<String> {
    public static String getClassName() {
        // The key is the class name string after passing through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(ReportViewModelClassName.getClassName());
    }
}
