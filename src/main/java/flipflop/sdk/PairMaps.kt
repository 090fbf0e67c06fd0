/*
 * Builds a string map from pairs and drops each pair whose value is null.
 */
package flipflop.sdk

object PairMaps {
    fun fromPairs(vararg pairs: Pair<String, String?>): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // A repeated key keeps its last non-null value, so ("a","1"),("a",null) gives a=1.
        pairs.forEach { (key, value) ->
            value?.also {
                map[key] = it
            }
        }
        return map
    }
}
