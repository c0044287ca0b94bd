/*
 * Interface fields are implicitly static final, so one ComponentRegistry is shared.
 */
package component.graph;

public interface Registry2
{
  public final ComponentRegistry registry = new ComponentRegistry();
  
}
