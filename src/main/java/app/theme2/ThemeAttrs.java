/*
 * Holds three attribute id arrays of two, one and three entries; final locks the references but
 * not the elements.
 */
package app.theme2;

// Styleable attribute id arrays.
public abstract class ThemeAttrs {

    public static final int[] pairAttrs = {
        2130968723,
        2130968728
    };

    public static final int[] singleAttr = { 2130969466 };

    public static final int[] tripleAttrs = {
        2130969386,
        2130969600,
        2130969952
    };
}
