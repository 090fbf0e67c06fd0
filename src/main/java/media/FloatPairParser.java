/*
 * Parses two signed decimal numbers written back to back, such as "+12.5-3.0", into a two-element
 * float array, returning null for null input, no match, or text that Float.parseFloat rejects.
 */
package media;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FloatPairParser {
    private final Pattern pairPattern =
            Pattern.compile("([+\\-][0-9.]+)([+\\-][0-9.]+)");

    public float[] parseFloatPair(String pair){
        if (pair == null) {
            return null;
        }
        final Matcher matcher = pairPattern.matcher(pair);
        if (!matcher.find() || matcher.groupCount() != 2) {
            return null;
        }
        final String positiveX = matcher.group(1);
        final String negativeY = matcher.group(2);
        try {
            return new float[]{Float.parseFloat(positiveX), Float.parseFloat(negativeY)};
        } catch (NumberFormatException e){
            return null;
        }
    }
}
