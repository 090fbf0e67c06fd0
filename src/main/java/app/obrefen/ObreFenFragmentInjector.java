package app.obrefen;

/**
 * Injection entry point that BaseFragment casts its generated component to.
 */
public interface ObreFenFragmentInjector {
    void injectObreFenFragment(ObreFenFragment fragment);
}
