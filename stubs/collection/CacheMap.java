// Stand-in for the collection library's LRU map under the font request cache (hands on to the JDK's map).
package collection;

public class CacheMap extends java.util.LinkedHashMap<Object, Object> {
}
