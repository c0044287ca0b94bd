/*
 * Describes a label whose getPath value is built once from getPathInfo and getName and then kept
 * in the path field. Its other overrides give fixed answers: it reports itself as an attribute
 * that is neither a collection nor composite, with null entry, label, type and logger.
 */
package xml.core.contact;

import java.lang.annotation.Annotation;

import app.ads4.DownloaderCache;

import reflect.annotations.AnnotationInfo;

public final class ElementLabel extends Label {

   /**
    * Cache for getPath, null until first filled. Because it is public, any value assigned here is
    * returned as is, without the path being computed.
    */
   public String path;

   @Override
   public String getEntry() {
      return null;
   }

   @Override
   public String getPath() throws Exception {
      // A null result from Path.getPath leaves the cache empty, so the next call computes it
      // again.
      if(path == null){
         Path path = getPathInfo();
         this.path = path.getPath(getName());
      }
      return path;
   }

   @Override
   public Annotation getLabel() {
      return null;
   }

   @Override
   public String getOverride() throws Exception {
      throw null;
   }

   @Override
   public Path getPathInfo() throws Exception {
      throw null;
   }

   @Override
   public boolean isCollection() {
      return false;
   }

   @Override
   public AnnotationInfo getAnnotationInfo() throws Exception {
      throw null;
   }

   @Override
   public boolean isAttribute() {
      return true;
   }

   @Override
   public Object resolve(DownloaderCache source) throws Exception {
      Object value = source.initialized;
      throw null;
   }

   @Override
   public PositionTracker getPosition(DownloaderCache source) throws Exception {
      throw null;
   }

   @Override
   public boolean isComposite() {
      return false;
   }

   @Override
   public String getName() throws Exception {
      throw null;
   }

   @Override
   public Class getType() {
       return null;
   }

   @Override
   public AnalyticsLogger getLogger() throws Exception {
      return null;
   }

   @Override
   public MediaControlWrapper getMediaControl() {
      throw null;
   }

   @Override
   public String toString() {
      throw null;
   }
}
