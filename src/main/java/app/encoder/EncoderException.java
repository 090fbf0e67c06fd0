/*
 * Unchecked exception that carries only a message string.
 */
package app.encoder;

public class EncoderException extends RuntimeException {
    EncoderException(String message) {
        super(message);
    }
}
