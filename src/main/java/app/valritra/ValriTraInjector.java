/*
 * Component contract for injecting a ValriTraFragment, called from ValriTraHiltFragment.inject.
 */
package app.valritra;

public interface ValriTraInjector {
    void inject(ValriTraFragment fragment);
}
