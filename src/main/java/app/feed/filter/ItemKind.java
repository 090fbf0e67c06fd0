/*
 * Three item kinds (goods, file, content) that carry no data.
 */
package app.feed.filter;

public enum ItemKind {
    GOODS,
    FILE,
    CONTENT
}
