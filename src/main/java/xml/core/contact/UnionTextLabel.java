/*
 * A Label that reports itself as a union, answers getType(Class) with null, serves as its own
 * DateListener and has no media-control contact. getPosition looks up the path info and then ends
 * in a UnionException saying the union was not declared on a field or method.
 */
package xml.core.contact;

import java.lang.annotation.Annotation;

import app.ads4.DownloaderCache;

import reflect.annotations.AnnotationInfo;

import org.simpleframework.xml.core.UnionException;

public final class UnionTextLabel extends Label {

   @Override
   public String getEntry() {
      throw null;
   }

   /**
    * Null, because no MediaControlWrapper such as a FieldContact belongs to this label.
    */
   @Override
   public MediaControlWrapper getMediaControl() {
      return null;
   }

   @Override
   public String getPath() throws Exception {
      throw null;
   }

   @Override
   public Annotation getLabel() {
      throw null;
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
      throw null;
   }

   @Override
   public AnnotationInfo getAnnotationInfo() throws Exception {
      throw null;
   }

   /**
    * Every class argument gets null, whatever it is.
    */
   @Override
   public AnnotationInfo getType(Class cls) {
      return null;
   }

   @Override
   public boolean isUnion() {
      return true;
   }

   @Override
   public boolean isAttribute() {
      throw null;
   }

   @Override
   public Object resolve(DownloaderCache source) throws Exception {
      throw null;
   }

   @Override
   public PositionTracker getPosition(DownloaderCache source) throws Exception {
      // Asked for before the UnionException, so any exception from getPathInfo surfaces first;
      // every path through this method throws.
      getPathInfo();

      throw new UnionException("Union %s was not declared on a field or method", new Object[]{null});
   }

   /**
    * Gives back this label regardless of type, so the label is itself the DateListener.
    */
   @Override
   public DateListener getDateListener(Class type) {
      return this;
   }

   @Override
   public String[] getPaths() throws Exception {
      throw null;
   }

   @Override
   public boolean isComposite() {
      throw null;
   }

   @Override
   public String getName() throws Exception {
      throw null;
   }

   @Override
   public String[] getNames() throws Exception {
      throw null;
   }

   @Override
   public Class getType() {
      throw null;
   }

   @Override
   public boolean isInline() {
      throw null;
   }

   @Override
   public AnalyticsLogger getLogger() throws Exception {
      throw null;
   }

   @Override
   public String toString() {
      throw null;
   }
}
