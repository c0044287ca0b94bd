package lookup;

/**
 * Datatype interface for accessing variable values by key.<br>
 */
public interface VariableLookup {

	/**
	 * Gets the value of the variable associated with the given key or <code>null</code> if unknown.
	 * 
	 * @param sKey The key of the variable whose associated value has to be returned.
	 * @return The value of the variable associated with given key or <code>null</code> if unknown.
	 */
	public String getVariable( String sKey );
}
