/*
 * Six review categories, as plain constants with no data.
 */
package app.feed.filter;

public enum ReviewCategory {
    GOODS,
    FILE,
    RATING,
    SKIN_TYPE,
    REVIEW,
    EVALUATION
}
