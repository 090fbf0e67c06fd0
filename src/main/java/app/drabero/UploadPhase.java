/*
 * Marks which stage an upload event came from: TRANSCODING or UPLOAD.
 */
package app.drabero;

public enum UploadPhase {
    TRANSCODING,
    UPLOAD
}
