/*
 * Resolves variable names from process environment variables, returning null when a name is unset.
 */
package lookup;

public final class EnvironmentLookup implements  VariableLookup
{

@Override
public final String getVariable( final String _sName )
    {	
	final String oValue = System.getenv(_sName);
		
	if( oValue != null ) 
	{
		return oValue;
	} 
	
	return null; 
    }
}
