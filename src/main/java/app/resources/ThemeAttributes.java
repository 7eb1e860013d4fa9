package app.resources;

/**
 * Code that reads this array by position depends on this exact order, so inserting or reordering
 * an entry shifts every later position.
 */
public abstract class ThemeAttributes {
    // Attribute resource ids of a styleable: framework attributes first, then app attributes.
    public static final int[] attrIds;

    static {
        attrIds = new int[]{
                16842948,
                16842987,
                16842993,
                2130969080,
                2130969081,
                2130969082,
                2130969083,
                2130969084,
                2130969259,
                2130969589,
                2130969656,
                2130969677,
        };
    }
}
