/*
 * Resolves names through the stacked VariableLookup entries, newest first, so later pushes
 * override earlier ones.
 */
package lookup;

import java.util.Stack;

public final class StackLookup implements VariableLookup {

public Stack stack;

@Override
public final String getVariable( final String _sName )
    {	
	String oValue = null;
	
	int i = stack.size();
	
	// An empty stack gives null.
	while(oValue == null && --i >= 0) { 
	
		oValue = ((VariableLookup)stack.get(i)).getVariable( _sName );
	}
		
	if( oValue!= null ) 
	{
		return oValue;
	} 
	
	return null; 
    }
}
