/*
 * Turns a relative path expression such as './ns:item[2]/value/@id' into a DeferredRequest,
 * returned as a Path, and caches the result by the input string. parse walks the characters once,
 * with request.offset as its cursor, filling three parallel lists: namespace prefixes, names
 * mapped through the format's style, and segment indexes. Only a final segment may be an '@'
 * attribute. Bad syntax, such as a leading '/', an empty step, an illegal character or an unclosed
 * index, raises PathException naming the path and a TypeScope of the contact's type; a good parse
 * ends by writing the normalized path string.
 */
package xml.core.contact;

import java.util.AbstractMap;
import java.util.ArrayList;

import app.compose.runtime.TypeScope;

import xml.core.format.Format;
import xml.core.util.ParseCache;
import xml.core.util.TypeMap;

import org.simpleframework.xml.core.PathException;

public final class PathParser {

   /**
    * Keyed by the exact input string, so 'a' and './a' are parsed and stored separately. A hit
    * returns the same shared DeferredRequest instance, so any change made to it is seen by later
    * callers.
    */
   public final ParseCache cache;
   public final Format format;
   /**
    * The contact's type, used here only to build the TypeScope that appears in error messages.
    */
   public final Class type;

   public PathParser(ActivityInterface contact, AdApi api) {
      this.cache = new ParseCache<>();
      this.format = api.format;
      this.type = contact.getType();
   }

   public Path parse(String path) throws Exception {
      AbstractMap map = cache;
      Path value = (Path) map.get(path);
      if (value == null) {
         TypeScope scope = new TypeScope(type, 6);
         DeferredRequest request = new DeferredRequest();
         request.attributes = new TypeMap<>();
         request.elements = new TypeMap<>();
         request.indexes = new ArrayList<>();
         request.prefixes = new ArrayList<>();
         request.names = new ArrayList<>();
         request.builder = new StringBuilder();
         request.style = format.style;
         if (path != null) {
            int length = path.length();
            request.count = length;
            path.getChars(0, length, request.data = new char[length], 0);
         }
         char[] data = request.data;
         int off = request.offset;
         char first = data[off];
         // Paths must be relative, so any input starting with '/' fails at once.
         if (first == '/') {
            throw new PathException("Path '%s' in %s references document root", new Object[]{path, scope});
         }
         // a leading "./" refers to the current element
         if (first == '.') {
            // A lone '.' is accepted and leaves nothing to parse, giving an empty path. With more
            // characters the second one must be '/', so '../x' and '.x' fail. For './a' the offset
            // moves to 2, on the 'a'.
            if (data.length > 1) {
               int next = off + 1;
               if (data[next] != '/') {
                  throw new PathException("Path '%s' in %s has an illegal syntax", new Object[]{path, scope});
               }
               request.offset = next;
            }
            request.start = ++request.offset;
         }
         int mark;
         ArrayList names;
         ArrayList prefixes;
         ArrayList indexes;
         while (true) {
            mark = request.offset;
            int count = request.count;
            names = request.names;
            prefixes = request.prefixes;
            indexes = request.indexes;
            if (mark >= count) {
               break;
            }
            if (request.attribute) {
               throw new PathException("Path '%s' in %s references an invalid attribute", new Object[]{path, scope});
            }
            char current = request.data[mark];
            // A '/' at the start of a segment means an empty step, as in 'a//b'.
            if (current == '/') {
               throw new PathException("Invalid path expression '%s' in %s", new Object[]{path, scope});
            }
            if (current == '@') {
               // attribute reference, which must be the last segment
               mark++;
               request.offset = mark;
               int end;
               while (true) {
                  end = request.offset;
                  if (end >= request.count) {
                     break;
                  }
                  char[] chars = request.data;
                  request.offset = end + 1;
                  char next = chars[end];
                  // This loop runs to the end of the input, so a '/' or any other character after
                  // '@name' is reported here as illegal.
                  if (!Character.isLetterOrDigit(next) && next != '_' && next != '-' && next != ':') {
                     throw new PathException("Illegal character '%s' in attribute for '%s' in %s",
                           new Object[]{next, path, scope});
                  }
               }
               // Input such as 'a/@' arrives here with end equal to mark, because nothing follows
               // the '@'.
               if (end <= mark) {
                  throw new PathException("Attribute reference in '%s' for %s is empty", new Object[]{path, scope});
               }
               request.attribute = true;
               int size = end - mark;
               String name = new String(request.data, mark, size);
               if (size > 0) {
                  prefixes.add(null);
                  names.add(request.style.getAttribute(name));
               }
            } else {
               // element segment, optionally followed by an index such as [2]
               int size = 0;
               while (true) {
                  int pos = request.offset;
                  if (pos >= request.count) {
                     break;
                  }
                  char[] chars = request.data;
                  request.offset = pos + 1;
                  char next = chars[pos];
                  // Name characters are only counted, not copied. The name is later cut from mark
                  // with this count, which works because the loop stops at the first character of
                  // any other kind.
                  if (Character.isLetterOrDigit(next) || next == '_' || next == '-' || next == ':') {
                     size++;
                     continue;
                  }
                  if (next == '@') {
                     // Stepping back leaves the '@' as the next character, so 'a@b' gives element
                     // 'a' followed by attribute 'b'.
                     request.offset--;
                  } else if (next == '[') {
                     int index;
                     if (request.data[request.offset - 1] == '[') {
                        index = 0;
                        // Digits after '[' build the index. The loop stops at the end of input, or
                        // just after consuming the first non-digit, which must then be ']'.
                        while (true) {
                           int digitPos = request.offset;
                           if (digitPos >= request.count) {
                              break;
                           }
                           char[] digits = request.data;
                           request.offset = digitPos + 1;
                           char digit = digits[digitPos];
                           if (!Character.isDigit(digit)) {
                              break;
                           }
                           index = com.applovin.impl.sdk.ad.OooO0oo_2.OooO0OO(index, 10, digit, -48);
                        }
                     } else {
                        index = 0;
                     }
                     // Checks the character that ended the digit loop, then advances past the
                     // character after ']', where a '/' separator normally sits. For 'a[2]/b' the
                     // offset goes to 5, on the 'b'. 'a[]' gives index 0, and 'a[2' fails here
                     // because '2' is not ']'.
                     if (request.data[request.offset++ - 1] != ']') {
                        throw new PathException("Invalid index for path '%s' in %s", new Object[]{path, scope});
                     }
                     indexes.add(Integer.valueOf(index));
                  } else if (next != '/') {
                     throw new PathException("Illegal character '%s' in element for '%s' in %s",
                           new Object[]{next, path, scope});
                  }
                  break;
               }
               String name = new String(request.data, mark, size);
               if (size > 0) {
                  // 58 is the ':' character code. Splitting at the first colon, 'x:y:z' gives
                  // prefix 'x' and name 'y:z', while ':a', whose colon is at position 0, gets no
                  // prefix and keeps the name ':a'.
                  int indexOf = name.indexOf(58);
                  String prefix;
                  if (indexOf > 0) {
                     prefix = name.substring(0, indexOf);
                     indexOf++;
                     name = name.substring(indexOf);
                  } else {
                     prefix = null;
                  }
                  prefixes.add(prefix);
                  names.add(request.style.getElement(name));
               }
            }
            // segments without an explicit index default to 1
            if (names.size() > indexes.size()) {
               indexes.add(Integer.valueOf(1));
            }
         }
         int i = 0;
         // mark holds the offset where the loop stopped. One position back from it, a trailing '/'
         // sets the offset there, so 'a/' ends with offset 1, while 'a' also keeps offset 1.
         mark--;
         char[] chars = request.data;
         if (mark >= chars.length) {
            request.offset = mark;
         } else if (chars[mark] == '/') {
            request.offset = mark;
         }
         // prefixes, names and indexes are read by the same position i, so entry i of each list
         // describes one segment.
         int size = names.size();
         int last = size - 1;
         StringBuilder builder;
         // build the normalized path, e.g. prefix:name[1]/name[2]/@attribute
         while (true) {
            builder = request.builder;
            if (i >= size) {
               break;
            }
            String prefix = (String) prefixes.get(i);
            String name = (String) names.get(i);
            int index = (Integer) indexes.get(i);
            if (i > 0) {
               builder.append('/');
            }
            // Only the last segment can be an attribute, and it is written as '@name', with no
            // prefix and no index.
            if (request.attribute && i == last) {
               builder.append('@').append(name);
            } else {
               if (prefix != null) {
                  builder.append(prefix);
                  builder.append(':');
               }
               // With a style that leaves names unchanged, './ns:item[2]/value/@id' becomes
               // 'ns:item[2]/value[1]/@id'.
               builder.append(name).append('[').append(index).append(']');
            }
            i++;
         }
         request.path = builder.toString();
         // Stored under the raw input string, and the DeferredRequest itself is returned as the
         // Path.
         map.put(path, request);
         return request;
      }
      return value;
   }
}
