/*
 * Resolves names from the map field, returning each found value's toString text, else null.
 */
package lookup;

import java.util.HashMap;

public final class MapLookup implements VariableLookup {

public HashMap map;

@Override
public final String getVariable( final String _sName )
    {	
	final Object oValue = map.get( _sName );
		
	if( oValue!= null ) 
	{
		return oValue.toString();
	} 
	
	return null; 
    }
}
