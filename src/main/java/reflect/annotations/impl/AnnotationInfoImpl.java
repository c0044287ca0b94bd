/*
 * Declares an empty final subclass of MirrorEventType that adds no members.
 */
package reflect.annotations.impl;

import mirror.MirrorEventType;

public final class AnnotationInfoImpl extends MirrorEventType {
}
