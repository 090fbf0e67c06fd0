/*
 * Holds the link domain prefix and iOS identifier picked for one build environment.
 */
package share

class DynamicLinkConfig(
    val domainUriPrefix: String,
    val iOSPackageName: String
)
