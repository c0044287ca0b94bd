/*
 * An EntryLabel subtype whose overrides that return a value give fixed defaults: null for path,
 * path info, key, name and type.
 */
package xml.core.contact;

import java.lang.annotation.Annotation;

public final class MapKeyLabel extends EntryLabel {

   @Override
   public Annotation getLabel() {
      throw null;
   }

   @Override
   public String getPath() {
      return null;
   }

   @Override
   public boolean isRequired() {
      throw null;
   }

   @Override
   public Path getPathInfo() {
      return null;
   }

   @Override
   public boolean isCollection() {
      throw null;
   }

   /**
    * Fixed at 0, unlike the index of 1 that PathParser stores for segments that give no index.
    */
   @Override
   public int getIndex() {
      return 0;
   }

   @Override
   public Object getKey() {
      return null;
   }

   @Override
   public String getName() {
      return null;
   }

   @Override
   public Class getType() {
       return null;
   }

   @Override
   public String toString() {
      throw null;
   }
}
