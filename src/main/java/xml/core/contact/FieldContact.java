/*
 * Wraps one reflected field together with its label annotation and its full annotation list, and
 * reads and writes the field through reflection. Modifiers and name are captured at construction,
 * so set and isReadOnly test that snapshot. getAnnotation returns the label itself when it is a
 * Union, and otherwise looks up Union among the field's annotations through a type-keyed cache
 * filled on first use.
 */
package xml.core.contact;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import xml.core.annotation.Union;
import xml.core.util.TypeMap;

import app.startup.StartupHandler;

public final class FieldContact implements MediaControlWrapper {

   public final TypeMap annotationCache = new TypeMap();
   public final int modifiers;
   public final String name;
   public final Annotation annotation;
   public final Field field;
   public final Annotation[] annotations;

   public FieldContact(Field field, Annotation label, Annotation[] list) {
      this.modifiers = field.getModifiers();
      this.name = field.getName();
      this.annotation = label;
      this.field = field;
      this.annotations = list;
   }

   @Override
   public Annotation getAnnotation() {
      Annotation label = getLabel();
      Class type = label.annotationType();
      if (Union.class == type) {
         return label;
      }
      TypeMap cache = annotationCache;
      // An empty cache means it has not been filled yet; with no annotations it stays empty, and
      // this loop runs again on each call.
      if (cache.isEmpty()) {
         for (Annotation next : annotations) {
            Class label2 = next.annotationType();
            cache.put(label2, next);
         }
      }
      return (Annotation)cache.get(Union.class);
   }

   @Override
   public Annotation getLabel() {
      return annotation;
   }

   @Override
   public Class getDeclaringType() {
      return field.getDeclaringClass();
   }

   @Override
   public void set(Object source, Object value) throws Exception {
      // A final field is skipped without error, leaving its value unchanged.
      if (!Modifier.isFinal(modifiers)) {
         field.set(source, value);
      }
   }

   @Override
   public boolean isReadOnly() {
      int mod = modifiers;
      // Static final fields count as writable: static final gives false, instance final gives
      // true, and non-final gives false.
      if (!Modifier.isStatic(mod)) {
         return Modifier.isFinal(mod);
      }
      return false;
   }

   @Override
   public Object get(Object value) throws Exception {
      return field.get(value);
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public Class getType() {
      return field.getType();
   }

   @Override
   public String toString() {
      Field field = this.field;
      String text = field.toString();
      return StartupHandler.joinThree(new StringBuilder("field '"), name, "' ", text);
   }

}
