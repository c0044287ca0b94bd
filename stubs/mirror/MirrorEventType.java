// Stand-in for the R8-renamed reflection base class that AnnotationInfoImpl extends; it adds no members.
package mirror;

public abstract class MirrorEventType {
}
