/*
 * A Label that reports itself as a union and has no media-control contact. getPosition asks for
 * the path info and then ends in a UnionException saying the union was not declared on a field or
 * method.
 */
package xml.core.contact;

import java.lang.annotation.Annotation;

import app.ads4.DownloaderCache;

import reflect.annotations.AnnotationInfo;

import org.simpleframework.xml.core.UnionException;

public final class InlineUnionLabel extends Label {

   @Override
   public String getEntry() {
      throw null;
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

   @Override
   public AnnotationInfo getType(Class cls) throws Exception {
      throw null;
   }

   @Override
   public boolean isAttribute() {
      throw null;
   }

   @Override
   public boolean isUnion() {
      return true;
   }

   @Override
   public Object resolve(DownloaderCache source) throws Exception {
      throw null;
   }

   @Override
   public MediaControlWrapper getMediaControl() {
      // Returns null: no MediaControlWrapper, such as a FieldContact, is attached to this label.
      return null;
   }

   @Override
   public PositionTracker getPosition(DownloaderCache source) throws Exception {
      // The path info is requested first, so any exception it raises comes out instead of the
      // UnionException.
      getPathInfo();

      // No position is ever returned, because every path through this method ends in an exception,
      // so a caller must handle one. The message format has one placeholder, which is filled with
      // null.
      throw new UnionException("Union %s was not declared on a field or method", new Object[]{null});
   }

   @Override
   public DateListener getDateListener(Class type) throws Exception {
      throw null;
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
