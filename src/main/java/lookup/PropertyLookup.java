/*
 * Resolves variable names from JVM system properties, returning null when no property has that
 * name.
 */
package lookup;

public final class PropertyLookup implements  VariableLookup
{

@Override
public final String getVariable( final String _sName )
    {	
	final String oValue = System.getProperty(_sName);
		
	if( oValue != null ) 
	{
		return oValue;
	} 
	
	return null; 
    }
}
