/*
 * Holds one constant table of 13 int attribute ids in ascending order. The class is abstract and
 * has no methods, so the table is read only through its field name.
 */
package app.attrs;

public abstract class StyleableIds {
    public static final int[] attrIdsSample =
            {16843071,
                    16843072,
                    2130903199,
                    2130903200,
                    2130903201,
                    2130903203,
                    2130903204,
                    2130903205,
                    2130903370,
                    2130903371,
                    2130903373,
                    2130903374,
                    2130903376};
}
