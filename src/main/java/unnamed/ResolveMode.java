/*
 * Three mode strings decoded once at class load: default, all and category.
 */
package unnamed;

public final class ResolveMode {
    public static final String DEFAULT = StringDecoder.decode("");
    public static final String ALL = StringDecoder.decode("");
    public static final String CATEGORY = StringDecoder.decode("");
}
