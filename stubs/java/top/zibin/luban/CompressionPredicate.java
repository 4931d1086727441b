// Stand-in for Luban's top.zibin.luban.CompressionPredicate.
package top.zibin.luban;

public interface CompressionPredicate {

    /** true to compress the file at path, false to pass it through unchanged. */
    boolean apply(String path);
}
