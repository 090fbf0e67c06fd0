package billing;

/**
 * Joined into address.search.EntryPointAggregate with the other screen injectors. No billing
 * screen casts its component to it, so it declares no inject method.
 */
public interface BillingSheetInjector {
}
